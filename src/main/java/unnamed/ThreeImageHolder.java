/*
 * Holds the text, icon and three image views of one row, plus the adapter that created it. The
 * package-private fields are set and read directly.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View references for the row with three images.
 */
final class ThreeImageHolder {
	TextView titleView;
	TextView sourceView;
	TextView contentView;
	TextView descView;
	TextView statusView;
	TextView chatCountView;
	TextView readCountView;
	ImageView chatIcon;
	ImageView readIcon;
	ImageView imageView1;
	ImageView imageView2;
	ImageView imageView3;
	
	final MatchListAdapter owner;

	ThreeImageHolder(MatchListAdapter owner) {
		this.owner=owner;
	}

}
