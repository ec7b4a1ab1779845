/*
 * Holds the child views of a one-match row, filled by MatchListAdapter on inflation, with owner
 * set to that adapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class SingleMatchHolder {
	TextView titleView;
	TextView scoreView;
	TextView statusView;
	TextView homeName;
	TextView awayName;
	ImageView homeLogo;
	ImageView awayLogo;
	
	final MatchListAdapter owner;

	SingleMatchHolder(MatchListAdapter owner) {
		this.owner=owner;
	}

}
