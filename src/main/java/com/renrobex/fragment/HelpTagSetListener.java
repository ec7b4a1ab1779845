/*
 * Click listener for the help screen's tag management button; it starts TagSetActivity with
 * request code 1, which HelpFragment.onActivityResult handles.
 */
package com.renrobex.fragment;

import android.content.Intent;
import android.view.View;

import com.app.article.TagSetActivity;

final class HelpTagSetListener implements View.OnClickListener {

		final HelpFragment fragment;

		HelpTagSetListener(HelpFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public final void onClick(View v) {
			Intent intent = new Intent(fragment.getBaseActivity(),
					TagSetActivity.class);
			fragment.startActivityForResult(intent, 1);
		}
	}
