package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View references for the row with one large image; it has no status or count views.
 */
final class ImageHolder {
	/**
	 * Only owner is set here; the view fields stay null until assigned.
	 */
	TextView titleView;
	TextView sourceView;
	TextView contentView;
	TextView descView;
	ImageView imageView;
	
	final MatchListAdapter owner;

	ImageHolder(MatchListAdapter owner) {
		this.owner=owner;
	}

}
