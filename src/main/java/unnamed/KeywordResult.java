/*
 * Holds the suggested keywords in an array that is null until assigned.
 */
package unnamed;

/**
 * 搜索建议
 */
public class KeywordResult {
	public KeywordItem[] keywords;
}
