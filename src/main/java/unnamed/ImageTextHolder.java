package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View references for the row with one image beside the text.
 */
final class ImageTextHolder {
	/**
	 * Only owner is set here; the view fields stay null until assigned.
	 */
	TextView titleView;
	TextView sourceView;
	TextView contentView;
	TextView descView;
	TextView statusView;
	TextView chatCountView;
	TextView readCountView;
	ImageView chatIcon;
	ImageView readIcon;
	ImageView imageView;
	
	final MatchListAdapter owner;

	ImageTextHolder(MatchListAdapter owner) {
		this.owner=owner;
	}

}
