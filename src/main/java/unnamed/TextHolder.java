package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View references for the text-only row, bound once on inflate and reused while the row is recycled.
 */
final class TextHolder {
	TextView titleView;
	TextView sourceView;
	TextView contentView;
	TextView descView;
	TextView statusView;
	TextView chatCountView;
	TextView readCountView;
	ImageView chatIcon;
	ImageView readIcon;
	
	/**
	 * Final, so a holder stays tied to the adapter that created it.
	 */
	final MatchListAdapter owner;

	TextHolder(MatchListAdapter owner) {
		this.owner=owner;
	}

}
