/*
 * Wraps one private SharedPreferences file named by fileName. Every write goes through a single
 * shared Editor and is committed at once. Int arrays are stored as comma-joined strings.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Map;

public final class PrefsStore {
	public String name = "";
	private Context context;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	public PrefsStore(Context context, String fileName) {
		this.context = context;
		this.name = fileName;
		prefs = this.context.getSharedPreferences(this.name, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	public final long getLong(String key) {
		// A missing key reads as 0.
		return prefs.getLong(key, 0L);
	}

	public final String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public final String getStringOrNull(String key) {
		return prefs.getString(key, null);
	}

	public final Map<String, ?> getAll() {
		return prefs.getAll();
	}

	public final void remove(String key) {
		// commit writes to storage before returning, so each call here is synchronous.
		editor.remove(key).commit();
	}

	public final void putLong(String key, long value) {
		editor.putLong(key, value).commit();
	}

	public final void putString(String key, String value) {
		editor.putString(key, value).commit();
	}

	public final void putIntArray(String key, int[] values) {
		// A null array is ignored. {3, 14, 15} is stored as "3,14,15", and an empty array is
		// stored as "", which getIntArray reads back as null.
		if (values != null) {
			String str = "";
			for (int i = 0; i < values.length; i++) {
				if (i != 0)
					str = str + ",";
				str = str + values[i];
			}
			editor.putString(key, str).commit();
		}
	}

	public final int[] getIntArray(String key) {
		int[] result = null;
		String str = prefs.getString(key, null);
		if (!TextUtils.isEmpty(str)) {
			String[] parts = str.split(",");
			result = new int[parts.length];
			for (int j = 0; j < parts.length; j++)
				try {
					// An unparsable part is logged and left as 0 in the result.
					result[j] = Integer.parseInt(parts[j]);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
		}
		return result;
	}
}
