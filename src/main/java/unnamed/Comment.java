/*
 * Comment data whose markLiked adds one to likeCount on every call, even when liked is already
 * true.
 */
package unnamed;

/**
 * 评论的公共部分：id、作者和点赞状态
 */
public class Comment {
	public long id;
	public long userId;
	public int likeCount;
	public boolean liked;

	public boolean isLiked() {
		return liked;
	}

	public void markLiked() {
		liked = true;
		likeCount++;
	}
}
