/*
 * Same fields as ThreeImageHolder but with two images. owner is fixed at construction to the
 * adapter passed in.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View references for the row with two images.
 */
final class TwoImageHolder {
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
	
	final MatchListAdapter owner;

	TwoImageHolder(MatchListAdapter owner) {
		this.owner=owner;
	}

}
