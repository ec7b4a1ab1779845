/*
 * Plain data holder pairing a category id and name with its apps.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 分类及其应用
 */
public class CategoryItem {
	public int id;
	public String name;
	public ArrayList<AppItem> apps;
}
