/*
 * Plain data holder carrying one suggested search keyword string.
 */
package unnamed;

/**
 * 搜索建议词
 */
public class KeywordItem {
	public String keyword;
}
