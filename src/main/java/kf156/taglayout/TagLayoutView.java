/*
 * Two-row tag selector: a primary row of top-level tags and a secondary row showing the children
 * of the selected primary tag. primaryTags and secondaryTags are parallel lists indexed by primary
 * position. Each TextView stores its position as its tag so the click listeners can call
 * selectPrimary or selectSecondary. A selection change restyles the old and new views, updates the
 * stored index and notifies the listener; selecting a primary tag also rebuilds the secondary row
 * with its first entry selected.
 */
package kf156.taglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.DisplayUtils;

public class TagLayoutView extends FrameLayout {
	/**
	 * Padding shared by every tag view, converted from dp once when the class loads.
	 */
	private static int horizontalPadding = DisplayUtils.dp2px(15);
	private static int verticalPadding = DisplayUtils.dp2px(5);
	private LinearLayout primaryRow;
	private LinearLayout secondaryRow;
	// 一级分类
	private ArrayList<String> primaryTags = new ArrayList<String>();
	// 二级分类
	private ArrayList<ArrayList<String>> secondaryTags = new ArrayList<ArrayList<String>>();
	// 一级标签选中的位置
	private int selectedPrimary;
	// 二级标签选中的位置
	private int selectedSecondary;
	private OnTagSelectedListener listener;

	/**
	 * One listener instance per row serves all of that row's tag views.
	 */
	private View.OnClickListener primaryClickListener = new PrimaryClickListener(
			this);
	private View.OnClickListener secondaryClickListener = new SecondaryClickListener(
			this);

	public TagLayoutView(Context context) {
		super(context);
		initViews(context);
	}

	public TagLayoutView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		// Inflating into this view attaches the layout; the later lookups return null if
		// layout_primary, layout_secondary or btn_more_tag are missing from it.
		LayoutInflater.from(context).inflate(R.layout.view_layout_tag, this);

		primaryRow = (LinearLayout) findViewById(R.id.layout_primary);
		secondaryRow = (LinearLayout) findViewById(R.id.layout_secondary);
	}

	public final void setMoreClickListener(View.OnClickListener l) {
		findViewById(R.id.btn_more_tag).setOnClickListener(l);
	}

	// 添加一级标签
	public final void addPrimaryTag(String title, ArrayList<String> value) {
		// Both lists grow together, so secondaryTags.get(i) holds the children of primary tag i;
		// value may be null, which leaves that tag with an empty secondary row.
		primaryTags.add(title);
		secondaryTags.add(value);

		// Size 1 means this is the first tag since construction or clearTags, so it is shown
		// selected and its children fill the secondary row.
		if (primaryTags.size() == 1) {
			// 第一次加进来，动态创建一级标签tangview
			primaryRow.addView(createPrimaryView(primaryRow.getChildCount(),
					title, true));

			// 默认选第一个
			if (value != null) {
				for (int i = 0; i < value.size(); i++) {
					secondaryRow.addView(createSecondaryView(i, value.get(i),
							i == 0));
				}
			}
			// A listener set after the first tag is added misses this initial notification.
			if (listener != null) {
				listener.onPrimaryTagSelected(selectedPrimary);
			}
		} else {
			// 不是第一个，只需要把标签加到一级标签里就行了
			primaryRow.addView(createPrimaryView(primaryRow.getChildCount(),
					title, false));
		}
	}

	public final void selectPrimary(int position) {
		// Clicking the already selected tag does nothing.
		if (position != selectedPrimary) {

			// 恢复前一个状态
			setPrimaryState(false, selectedPrimary);
			// 设定新状态
			setPrimaryState(true, position);
			// 保存选中的位置
			selectedPrimary = position;
			// position must be below the number of added tags; the list lookup here throws
			// otherwise.
			changeSecondary(secondaryTags.get(selectedPrimary));
			if (listener != null) {
				listener.onPrimaryTagSelected(selectedPrimary);
			}
		}
	}

	public final void selectSecondary(int position) {

		// Only a change notifies the listener; clicking the selected child again is ignored.
		if (position != selectedSecondary) {
			// 恢复前一个状态
			setSecondaryState(false, selectedSecondary);

			// 设定新状态
			setSecondaryState(true, position);
			// 保存选中的位置
			selectedSecondary = position;
			if (listener != null) {
				listener.onSecondaryTagSelected(selectedSecondary);
			}
		}

	}

	/**
	 * 
	 * 监听选择了哪一个标签了
	 * */
	public final void setTagSelectionListener(OnTagSelectedListener listener) {
		this.listener = listener;
	}

	// 创建一级标签
	private TextView createPrimaryView(int index, String title,
			boolean isSelected) {
		TextView tv = new TextView(getContext());
		// The Integer tag is what PrimaryClickListener unboxes to find the position.
		tv.setTag(Integer.valueOf(index));

		tv.setTextSize(18);
		tv.setText(title);
		stylePrimaryView(isSelected, tv);
		tv.setPadding(horizontalPadding, verticalPadding, horizontalPadding,
				verticalPadding);
		tv.setOnClickListener(primaryClickListener);
		return tv;
	}

	private void setPrimaryState(boolean isSelected, int position) {
		// getChildAt returns null for an index outside the row, and stylePrimaryView ignores null.
		TextView tv = (TextView) primaryRow.getChildAt(position);
		stylePrimaryView(isSelected, tv);
	}

	private void stylePrimaryView(boolean isSelected, TextView tv) {
		if (tv != null) {
			if (isSelected) {
				tv.setTextColor(getContext().getResources().getColor(
						R.color.tag_text_selected));
				tv.setBackgroundColor(getContext().getResources().getColor(
						R.color.tag_bg_selected));
			} else {
				tv.setTextColor(getContext().getResources().getColor(
						R.color.tag_text_normal));
				tv.setBackgroundColor(getContext().getResources().getColor(
						R.color.tag_bg_normal));
			}
		}
	}

	private void changeSecondary(ArrayList<String> value) {

		// Resets the secondary selection to 0 without calling onSecondaryTagSelected; only the
		// primary notification follows in selectPrimary.
		selectedSecondary = 0;

		// Old children are removed before the new ones are added, so their indices restart at 0
		// and match their tags.
		secondaryRow.removeAllViews();
		if (value != null) {
			for (int i = 0; i < value.size(); i++) {

				secondaryRow.addView(createSecondaryView(i, value.get(i),
						i == 0));

			}
		}

	}

	private TextView createSecondaryView(int index, String title,
			boolean isSelected) {
		TextView tv = new TextView(getContext());
		// The Integer tag is what SecondaryClickListener unboxes to find the position.
		tv.setTag(Integer.valueOf(index));

		tv.setTextSize(18);
		tv.setText(title);
		tv.setPadding(horizontalPadding, verticalPadding, horizontalPadding,
				verticalPadding);

		styleSecondaryView(isSelected, tv);
		tv.setOnClickListener(secondaryClickListener);
		return tv;
	}

	private void setSecondaryState(boolean isSelected, int position) {
		TextView tv = (TextView) secondaryRow.getChildAt(position);
		styleSecondaryView(isSelected, tv);
	}

	/**
	 * Secondary tags change only their text color; the background is left as it is, unlike primary
	 * tags.
	 */
	private void styleSecondaryView(boolean isSelected, TextView tv) {
		if (tv != null) {
			if (isSelected) {
				tv.setTextColor(getContext().getResources().getColor(
						R.color.red));
			} else {
				tv.setTextColor(getContext().getResources().getColor(
						R.color.filter_main_normal));

			}
		}
	}

	public final int getSelectedPrimary() {
		return selectedPrimary;
	}

	public final int getSelectedSecondary() {
		return selectedSecondary;
	}

	/**
	 * Returns to the empty state without notifying the listener; the next addPrimaryTag takes the
	 * first-tag path again.
	 */
	public final void clearTags() {
		primaryTags.clear();
		secondaryTags.clear();
		primaryRow.removeAllViews();
		secondaryRow.removeAllViews();
		selectedPrimary = 0;
		selectedSecondary = 0;
	}
}
