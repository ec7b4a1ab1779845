/*
 * Serializable article record with public fields for every row style. Its liked flag also serves
 * as the favourite state.
 */
package unnamed;

import java.io.Serializable;

/**
 * 文章；type 决定列表行的样式，1 为网页文章
 */
public class MatchItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public int type;
	public int count;
	public int count2;
	public int likeCount;
	public int commentCount;
	public int goodNum;
	public String title;
	public String source;
	public String text;
	public String subText;
	public String url;
	public String caption;
	public String subtitle;
	public String description;
	public String imageUrl;
	public String imageUrl2;
	public String imageUrl3;
	public String imageUrl4;
	public String status;
	public boolean liked;
	public MatchInfo[] matches;

	public String getStatus() {
		return status;
	}

	public boolean isLiked() {
		return liked;
	}

	/**
	 * Reads the same liked flag as isLiked, so favourite and liked can never differ.
	 */
	public boolean isFavorite() {
		return liked;
	}

	/**
	 * Does not check liked first, so each call adds one more to likeCount.
	 */
	public void markLiked() {
		liked = true;
		likeCount++;
	}
}
