package unnamed;

public final class JsonUtils {
	public static <T> T fromJson(String jsonStr, Class<T> clazz) {
		T obj = null;
		try {
			JsonMapper mapper = new JsonMapper();
			obj = mapper.parse(jsonStr, clazz);
		} catch (Exception e) {
			e.printStackTrace();
			AppLog.error(jsonStr);
		}
		return obj;
	}
}
