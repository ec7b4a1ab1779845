/*
 * Reads the Integer index stored in the clicked view's tag and forwards it to selectSecondary.
 */
package kf156.taglayout;

import android.view.View;

final class SecondaryClickListener implements View.OnClickListener {

	final TagLayoutView owner;

	SecondaryClickListener(TagLayoutView tagLayoutView) {
		super();
		this.owner = tagLayoutView;
	}

	public final void onClick(View view) {
		int index = (int) view.getTag();
		owner.selectSecondary(index);
	}
}
