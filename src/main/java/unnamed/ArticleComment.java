/*
 * Comment subclass that adds the poster's name, text and display fields.
 */
package unnamed;

/**
 * 文章评论
 */
public class ArticleComment extends Comment {
	/** 评论附带的表情图片 */
	public String imageUrl;
	public String userName;
	public String content;
	public String backgroundColor;
}
