package unnamed;

import com.google.gson.Gson;

/**
 * Parses JSON into objects with Gson.
 */
public final class JsonMapper {
	private final Gson gson = new Gson();

	public <T> T parse(String json, Class<T> clazz) throws Exception {
		// Empty input returns null; malformed JSON throws.
		return gson.fromJson(json, clazz);
	}
}
