package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View references for the row with four images; it has no status or count views.
 */
final class FourImageHolder {
	/**
	 * Only owner is set here; the view fields stay null until assigned.
	 */
	TextView titleView;
	TextView sourceView;
	TextView contentView;
	TextView descView;
	ImageView imageView1;
	ImageView imageView2;
	ImageView imageView3;
	ImageView imageView4;
	
	final MatchListAdapter owner;

	FourImageHolder(MatchListAdapter owner) {
		this.owner=owner;
	}

}
