/*
 * One page of feedback, where isLastPage is true once page reaches pageCount.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 一页反馈
 */
public class FeedbackPage {
	public int page;
	public int pageCount;
	public ArrayList<FeedbackItem> items;

	public boolean isLastPage() {
		return page >= pageCount;
	}
}
