/*
 * Lets the user choose which tags are shown: checkStates holds a copy of each AppSettings.tagItems
 * visibility flag, displayed through TagAdapter. confirmExit compares the copy with the stored
 * flags and asks whether to save only when they differ. Saving writes the flags back, rebuilds the
 * visible list and the dismissed-id list, persists both and returns RESULT_OK, while cancel
 * returns RESULT_CANCELED.
 */
package com.app.article;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.widget.MessageDialog;

import unnamed.TagItem;

/**
 * <p/>
 * 栏目显示设置页面
 */
public class TagSetActivity extends BaseActivity {

    private ListView listView;
    /*
     * 各栏目的勾选状态
	 */
    boolean[] checkStates;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t1tag_config);

        listView = (ListView) findViewById(R.id.tag_list);


        // 添加 listview header view
        LinearLayout headerView = (LinearLayout) getLayoutInflater().inflate(
                R.layout.activity_header_layout, null);


        // The header's close button is handled by TagSetClickListener.
        headerView.findViewById(R.id.close_button).setOnClickListener(new TagSetClickListener(this));
        listView.addHeaderView(headerView);

        // Index i mirrors tagItems index i, so tagItems must keep its size and order until the
        // changes are saved or dropped.
        checkStates = new boolean[AppSettings.tagItems.size()];
        for (int i = 0; i < AppSettings.tagItems.size(); i++) {
            checkStates[i] = AppSettings.tagItems.get(i).visible;
        }

        listView.setAdapter(new TagAdapter(this));

    }

    // 有修改时询问是否保存，否则直接退出
    static void confirmExit(TagSetActivity activity) {
        boolean changed = false;
        // Stops at the first difference; stored [true, false] against a copy of [true, true]
        // counts as changed at i = 1.
        for (int i = 0; i < AppSettings.tagItems.size(); i++) {
            if (activity.checkStates[i] != AppSettings.tagItems.get(i).visible) {
                changed = true;
                break;
            }
        }
        if (changed) {
            MessageDialog.showDefaultDialog(activity,
                    "显示栏目已变更，是否保存修改?",
                    "保存", "退出", new TagSetDialogListener(activity));
        } else {
            activity.cancel();
        }
    }

    /**
     * 不保存修改，结束此Activity
     */
    final void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    // 保存勾选状态并结束此Activity
    static void saveAndFinish(TagSetActivity activity) {
        // Both lists are rebuilt from scratch, so visibleTagItems keeps tagItems order.
        AppSettings.visibleTagItems.clear();
        AppSettings.dismissMenuIds.clear();
        // With tagItems [A, B] and checkStates [false, true], visibleTagItems becomes [B] and
        // dismissMenuIds [A.id].
        for (int i = 0; i < activity.checkStates.length; i++) {
            TagItem item = AppSettings.tagItems.get(i);
            item.visible = activity.checkStates[i];
            if (activity.checkStates[i]) {
                AppSettings.visibleTagItems.add(item);
            } else if (!AppSettings.dismissMenuIds.contains(item.id)) {
                AppSettings.dismissMenuIds.add(Integer.valueOf(item.id));
            }
        }
        AppSettings.saveTagItems(AppSettings.tagItems);
        AppSettings.saveDismissMenu(AppSettings.dismissMenuIds);
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    @Override
    public void onBackPressed() {
        // The default back handling is not called, so the back key does not finish the activity by
        // itself.
        runOnUiThread(new TagSetRunnable(this));
    }
}
