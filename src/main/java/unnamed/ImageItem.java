/*
 * Plain data holder with an image url and its title.
 */
package unnamed;

/**
 * 图片列表项
 */
public class ImageItem {
	public String url;
	public String title;
}
