/*
 * Reads the Integer index stored in the clicked view's tag and forwards it to selectPrimary.
 */
package kf156.taglayout;

import android.view.View;

final class PrimaryClickListener implements View.OnClickListener {

	final TagLayoutView owner;

	PrimaryClickListener(TagLayoutView tagLayoutView) {
		super();
		owner = tagLayoutView;
	}

	public final void onClick(View view) {
		int index = (int) view.getTag();
		owner.selectPrimary(index);
	}
}
