package unnamed;

/**
 * 子分类；id -1 为“全部”
 */
public class SortTag {
	public int id;
	public String name;
}
