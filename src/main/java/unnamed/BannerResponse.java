/*
 * Holds the banner entries as an array, which stays null until assigned.
 */
package unnamed;

/**
 * 广告条
 */
public class BannerResponse {
	public BannerItem[] items;
}
