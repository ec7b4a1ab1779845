/*
 * Search screen with two modes chosen by the tag id passed to search. For the three app search tag
 * ids, it loads recommended keywords and searches articles into an app grid. For any other tag, it
 * loads the tag's keywords and searches that tag's articles into a match list. Keyword taps and
 * the search button lead to doSearch, which swaps the keyword area for the right result view, and
 * hideResult swaps it back. Each request shows the loading indicator and its callback's onFinish
 * hides it.
 */
package com.renrobex.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.app.article.R;

import kf156.appdownload.DownloadManager;
import kf156.appdownload.TaskHandler;
import kf156.network.http.HomeApi;

import unnamed.AppListAdapter;
import unnamed.AppLog;
import unnamed.Logger;
import unnamed.MatchListAdapter;

public class SearchFragment extends BaseFragment implements View.OnClickListener {

	GridView keywordGrid, appGrid;
	/**
	 * Adapter of keywordList, filled by SearchTagResultCallback.
	 */
	MatchListAdapter keywordAdapter;
	AppListAdapter appAdapter;
	private RelativeLayout resultLayout;
	private ListView keywordList;
	EditText searchEditText;
	/**
	 * Tag id of the current search; it decides doSearch's mode and is also read by
	 * SearchDownloadListener.
	 */
	int searchType;
	private int searchSubType;
	private ImageView clearButton;
	/**
	 * Set until the view is created; onContentViewCreated then sends the request search() held back.
	 */
	private boolean firstLoad = true;
	/**
	 * True while a result view replaces the keyword area; SearchDownloadListener only acts while
	 * it is set.
	 */
	boolean showingResult;

	public SearchFragment() {
		super(R.layout.fragment_search);
	}

	@Override
	public final void onContentViewCreated(View view) {
		if (view != null) {
			resultLayout = (RelativeLayout) view
					.findViewById(R.id.search_result_layout);
			keywordGrid = (GridView) view.findViewById(R.id.keyword_grid);
			appGrid = (GridView) view.findViewById(R.id.app_grid);
			appAdapter = new AppListAdapter(getActivity());
			appGrid.setAdapter(appAdapter);

			keywordList = (ListView) view.findViewById(R.id.keyword_list);
			keywordAdapter = new MatchListAdapter(getActivity());
			keywordList.setAdapter(keywordAdapter);
			keywordList.setOnItemClickListener(new SearchMatchClickListener(this));

			clearButton = (ImageView) view
					.findViewById(R.id.search_result_close_btn);
			clearButton.setOnClickListener(this);
			clearButton.setVisibility(View.GONE);

			searchEditText = (EditText) view.findViewById(R.id.search_edittext);
			view.findViewById(R.id.search_btn).setOnClickListener(this);
			appGrid.setOnItemClickListener(new SearchGridClickListener(this));
			// Clearing firstLoad first lets the request that search held back go out now. For
			// example, search(1001000, 0) before the view exists only stores the ids, and this
			// call sends the recommend request.
			firstLoad = false;
			search(searchType, searchSubType);
		}
	}

	/**
	 * Added in onStart and removed in onStop, so downloads update the grid only while the fragment
	 * is started.
	 */
	private TaskHandler downloadListener = new SearchDownloadListener(this);

	@Override
	public void onStart() {
		super.onStart();
		DownloadManager.addHandler(downloadListener);
	}

	@Override
	public void onStop() {
		super.onStop();
		DownloadManager.removeHandler(downloadListener);
		hideKeyboard();
	}

	/**
	 * Stores the ids, clears the text field, and returns to the keyword area before requesting
	 * keywords. Before the view exists it stops after storing the ids.
	 */
	public final void search(int tagId, int subTagId) {
		searchType = tagId;
		searchSubType = subTagId;
		if (searchEditText != null) {
			// The clear runs later, on the field's message queue.
			searchEditText.post(new ClearSearchTextTask(this));
		} else {
			AppLog.warn("editText is null");
		}
		// hideResult acts only when showingResult is set, and that only happens after the view
		// exists, so this never reaches views that are still null.
		hideResult();
		if (firstLoad) {
			return;
		}
		// App search tags request action 800, and other tags request the detail of the stored tag
		// and sub tag. Both answer with a KeywordResult that fills keywordGrid.
		if (isAppSearchType(tagId)) {
			showLoading();
			HomeApi.requestAction(800, new SearchRecommendCallback(this,
					new SearchRecommendTypeToken(this).getType()));
		} else {
			showLoading();
			HomeApi.requestTagDetail(searchType, searchSubType,
					new SearchKeywordCallback(this,
							new SearchKeywordTypeToken(this).getType()));
		}
	}

	/**
	 * Only these three tag ids count as app search; HomePagerAdapter builds special pages for the
	 * same ids.
	 */
	static boolean isAppSearchType(int tagId) {
		switch (tagId) {
		case 1001000:
		case 1002000:
		case 1003000:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Touches the views directly, so it needs onContentViewCreated to have run. Both branches hide
	 * resultLayout and set showingResult; they differ in the visible result view and the request.
	 */
	void doSearch(String keyword) {
		clearButton.setVisibility(View.VISIBLE);
		if (isAppSearchType(searchType)) {
			showingResult = true;
			resultLayout.setVisibility(View.GONE);
			keywordList.setVisibility(View.GONE);
			appGrid.setVisibility(View.VISIBLE);
			showLoading();
			HomeApi.searchArticles(keyword, new SearchItemsCallback(this,
					new SearchItemsTypeToken(this).getType()));
		} else {
			showingResult = true;
			resultLayout.setVisibility(View.GONE);
			appGrid.setVisibility(View.GONE);
			keywordList.setVisibility(View.VISIBLE);
			showLoading();
			HomeApi.searchTagArticles(searchType, searchSubType, keyword,
					new SearchTagResultCallback(this,
							new SearchTagResultTypeToken(this).getType()));
		}
	}

	private void hideResult() {
		if (showingResult) {
			showingResult = false;
			resultLayout.setVisibility(View.VISIBLE);
			appGrid.setVisibility(View.GONE);
			keywordList.setVisibility(View.GONE);
			clearButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_result_close_btn:
			hideResult();
			break;
		case R.id.search_btn:
			String keyword = searchEditText.getText().toString();
			// An empty field only shows a toast: no request is sent and the keyboard stays open.
			if (TextUtils.isEmpty(keyword)) {
				Logger.toast("请输入关键词");
			} else {
				doSearch(keyword);
				hideKeyboard();
			}
			break;
		default:
			break;
		}
	}

	private void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) getBaseActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputManager != null) {
			inputManager.hideSoftInputFromWindow(getBaseActivity().getWindow()
					.getDecorView().getWindowToken(), 0);
		}
	}

	/**
	 * Shared listener that each keyword callback puts on keywordGrid after replacing its adapter.
	 */
	AdapterView.OnItemClickListener keywordClickListener = new SearchKeywordClickListener(
			this);
}
