/*
 * Wraps the article detail in the field detail, which is null until set.
 */
package unnamed;

/**
 * 文章详情页地址的应答
 */
public class ArticleDetailResponse {
	public ArticleDetail detail;
}
