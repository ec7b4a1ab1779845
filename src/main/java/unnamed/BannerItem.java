/*
 * Plain data holder for one banner entry, with no logic.
 */
package unnamed;

/**
 * 广告条图片；点击打开 appUrl（应用详情）或 webUrl（网页）
 */
public class BannerItem {
	public String imageUrl;
	public String title;
	public String appUrl;
	public String webUrl;
}
