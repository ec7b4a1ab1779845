/*
 * Plain data holder for the startup config: splash image, ads and tags.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 启动配置：启动图、广告页和栏目
 */
public class SplashConfig {
	public SplashInfo splash;
	public String inach;
	public int adCount;
	public ArrayList<SplashAd> ads;
	public ArrayList<TagItem> tagItems;
}
