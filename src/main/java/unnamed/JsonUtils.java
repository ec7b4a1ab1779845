/*
 * Parses JSON into the given class, returning null and logging the raw text if parsing throws.
 */
package unnamed;

public final class JsonUtils {
	public static <T> T fromJson(String jsonStr, Class<T> clazz) {
		T obj = null;
		try {
			obj = new JsonMapper().parse(jsonStr, clazz);
		} catch (Exception e) {
			e.printStackTrace();
			AppLog.error(jsonStr);
		}
		return obj;
	}
}
