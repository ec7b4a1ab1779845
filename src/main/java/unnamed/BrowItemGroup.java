package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情组
 */
public class BrowItemGroup {
	public int id;
	public String title;
	/** http 地址，否则为 assets 路径 */
	public String iconUrl;
	/** 已下载安装 */
	public boolean setup;
	/**
	 * Starts empty rather than null, unless the JSON sets photos to null.
	 */
	public List<BrowPhoto> photos = new ArrayList<BrowPhoto>();
}
