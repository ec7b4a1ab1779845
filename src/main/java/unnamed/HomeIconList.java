/*
 * Holds the home icon array, which is null until something assigns it.
 */
package unnamed;

/**
 * 首页图标
 */
public class HomeIconList {
	public HomeIcon[] items;
}
