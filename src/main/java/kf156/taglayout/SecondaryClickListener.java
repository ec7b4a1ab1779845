package kf156.taglayout;

import android.view.View;
import android.widget.TextView;

final class SecondaryClickListener implements View.OnClickListener {

	final TagLayoutView owner;

	SecondaryClickListener(TagLayoutView tagLayoutView) {
		super();
		this.owner = tagLayoutView;
	}

	public final void onClick(View view) {
		int index = (int) ((TextView) view).getTag();
		owner.selectSecondary(index);
	}
}
