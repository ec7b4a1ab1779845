/*
 * Help screen showing HelpText's text plus two buttons: feedback opens the feedback list, tag
 * management opens TagSetActivity for a result. When that result comes back OK under request code
 * 1, it asks MainActivity to refresh the home fragment.
 */
package com.renrobex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.article.MainActivity;
import com.app.article.R;

import unnamed.HelpText;

public class HelpFragment extends BaseFragment {

	public HelpFragment() {
		super(R.layout.fragment_help);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only OK results are handled; request code 1 is the one HelpTagSetListener uses.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				((MainActivity) getBaseActivity()).refreshHomeFragment();
				break;

			default:
				break;
			}
		}
	}

	@Override
	public final void onContentViewCreated(View view) {
		view.findViewById(R.id.btn_tag_manage).setOnClickListener(
				new HelpTagSetListener(this));
		((TextView) view.findViewById(R.id.tv_help_text)).setText(HelpText
				.getText());

		view.findViewById(R.id.btn_feedback).setOnClickListener(
				new HelpFeedbackListener(this));
	}
}
