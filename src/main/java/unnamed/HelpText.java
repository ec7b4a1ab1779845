/*
 * Returns the same fixed four-line help text on every call, joined with newlines.
 */
package unnamed;

/**
 * Text of the help tab.
 */
public final class HelpText {

	public static CharSequence getText() {
		return "1. 首页顶部的标签可以切换内容，点击“频道管理”选择要显示的标签。\n"
				+ "2. 在应用详情页可以下载、暂停、继续和安装应用，也可以赞或踩。\n"
				+ "3. 在文章页可以点赞、评论，评论可以带表情。\n"
				+ "4. 使用中遇到问题，请点击“意见反馈”告诉我们。";
	}
}
