/*
 * Page of category apps, where isEnd compares the page number held in mode with pageCount.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 一页分类应用；第 1 页还带该分类的子分类 tags
 */
public class SortData {
	/** 页码 */
	public int mode;
	public int pageCount;
	public ArrayList<AppItem> items;
	public ArrayList<SortTag> tags;

	public boolean isEnd() {
		return mode >= pageCount;
	}
}
