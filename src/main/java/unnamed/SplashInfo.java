/*
 * Holds only the image url of the startup splash screen.
 */
package unnamed;

/**
 * 启动图
 */
public class SplashInfo {
	public String imageUrl;
}
