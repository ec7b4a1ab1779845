/*
 * Plain data holder for one feedback message, holding no logic.
 */
package unnamed;

/**
 * 一条反馈；type 1 为本人发出，其他为回复
 */
public class FeedbackItem {
	public int type;
	public String content;
	public String subtitle;
}
