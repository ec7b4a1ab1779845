/*
 * Plain data holder for one home icon with its image, links and title.
 */
package unnamed;

/**
 * 首页图标；点击打开 appUrl（应用详情）或 webUrl（网页）
 */
public class HomeIcon {
	public String imageUrl;
	public String appUrl;
	public String webUrl;
	public String title;
}
