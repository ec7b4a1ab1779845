package unnamed;

/**
 * 本机刚发送的评论，经 EventBus 插入评论列表
 */
public class CommentItem extends ArticleComment {
}
