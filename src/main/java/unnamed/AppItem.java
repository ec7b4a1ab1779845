/*
 * One row of an app list: identity, links, icon, vote counts and popularity.
 */
package unnamed;

/**
 * 应用列表项
 */
public class AppItem {
	public int id;
	public String name;
	public String iconUrl;
	public String downloadUrl;
	public String packageName;
	/** 详情页地址 */
	public String infoUrl;
	public int likeCount;
	public int dislikeCount;
	public int popularity;
}
