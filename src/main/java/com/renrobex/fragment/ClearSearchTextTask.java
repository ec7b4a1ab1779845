/*
 * Empties the search fragment's text field; SearchFragment.search posts it to that field.
 */
package com.renrobex.fragment;

final class ClearSearchTextTask implements Runnable {

		final SearchFragment fragment;

		ClearSearchTextTask(SearchFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public final void run() {
			fragment.searchEditText.setText("");
		}

	}
