package unnamed;

/**
 * 子栏目；type 决定页面：-1..-4 应用页，0 文章列表
 */
public class SubTagItem {
	public int id;
	public String name;
	public int type;
}
