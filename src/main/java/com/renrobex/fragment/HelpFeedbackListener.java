/*
 * Click listener for the help screen's feedback button: it starts FeedbackListActivity from the
 * fragment's BaseActivity and expects no result back.
 */
package com.renrobex.fragment;

import android.content.Intent;
import android.view.View;

import com.app.article.FeedbackListActivity;

final class HelpFeedbackListener implements View.OnClickListener {

		final HelpFragment fragment;

		HelpFeedbackListener(HelpFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public final void onClick(View v) {
			Intent intent = new Intent(fragment.getBaseActivity(),
					FeedbackListActivity.class);
			fragment.startActivity(intent);
		}

	}
