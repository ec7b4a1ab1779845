/*
 * Click listener for the home tag strip's more button; it starts TagSetActivity with request code
 * 1, and HomeFragment reloads its tags when that returns RESULT_OK.
 */
package com.renrobex.fragment;

import android.content.Intent;
import android.view.View;

import com.app.article.TagSetActivity;

final class HomeTagSetListener implements View.OnClickListener {

		final HomeFragment fragment;

		HomeTagSetListener(HomeFragment fragment) {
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
