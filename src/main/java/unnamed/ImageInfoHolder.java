package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View references for the image-info row; it has no description view.
 */
final class ImageInfoHolder {
	/**
	 * Only owner is set here; the view fields stay null until assigned.
	 */
	TextView titleView;
	TextView sourceView;
	TextView contentView;
	TextView statusView;
	TextView chatCountView;
	TextView readCountView;
	ImageView imageView;
	ImageView chatIcon;
	ImageView readIcon;
	
	final MatchListAdapter owner;

	ImageInfoHolder(MatchListAdapter owner) {
		this.owner=owner;
	}

}
