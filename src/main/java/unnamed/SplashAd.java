package unnamed;

/**
 * 启动广告页；type 1 打开网页，2 打开应用详情
 */
public class SplashAd {
	public int type;
	public String link;
	public String imageUrl;
}
