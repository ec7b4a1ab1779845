/*
 * Holds the child views of a row that shows two matches: the unprefixed fields belong to the first
 * match, the second-prefixed fields to the second, and owner is the adapter that created it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class DoubleMatchHolder {
	TextView titleView;
	TextView scoreView;
	TextView statusView;
	TextView homeName;
	TextView awayName;
	ImageView homeLogo;
	ImageView awayLogo;
	
	TextView secondTitleView;
	TextView secondScoreView;
	TextView secondStatusView;
	TextView secondHomeName;
	TextView secondAwayName;
	ImageView secondHomeLogo;
	ImageView secondAwayLogo;
	final MatchListAdapter owner;

	DoubleMatchHolder(MatchListAdapter owner) {
		this.owner=owner;
	}

}
