/*
 * Holds the article list of a search, which stays null until assigned.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 文章搜索结果
 */
public class SearchResult {
	public ArrayList<MatchItem> items;
}
