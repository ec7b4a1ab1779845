/*
 * Plain data with two public fields and no logic; unset fields stay null.
 */
package unnamed;

/**
 * 文章正文（HTML）和分享地址
 */
public class ArticleDetail {
	public String content;
	public String shareUrl;
}
