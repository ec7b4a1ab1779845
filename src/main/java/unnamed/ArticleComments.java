/*
 * Holds one page of comments in the array field comment.
 */
package unnamed;

/**
 * 一页文章评论
 */
public class ArticleComments {
	public ArticleComment[] comment;
}
