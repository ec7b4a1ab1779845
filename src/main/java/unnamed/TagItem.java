/*
 * Plain column data holder with its sub-columns, where isFixed just returns the fixed flag.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 栏目
 */
public class TagItem {
	public int id;
	public String name;
	public String title;
	public String description;
	public String iconUrl;
	public ArrayList<SubTagItem> subTags;
	public boolean visible;
	/** 默认栏目，不能关闭 */
	public boolean fixed;

	public boolean isFixed() {
		return fixed;
	}
}
