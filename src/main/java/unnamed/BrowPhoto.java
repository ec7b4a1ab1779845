package unnamed;

import com.google.gson.Gson;

/**
 * 表情图片
 */
public class BrowPhoto {
	public int id;
	public String name;
	/** http 地址，否则为 assets 路径 */
	public String url;

	/** JSON，AppSettings 以此保存并读回默认表情 */
	@Override
	public String toString() {
		// Writes every field by name, so renaming one stops saved defaults from reading back into
		// it.
		return new Gson().toJson(this);
	}
}
