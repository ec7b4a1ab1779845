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
		prefs = this.context.getSharedPreferences(this.name, 0);
		editor = prefs.edit();
	}

	public final long getLong(String paramString) {
		return prefs.getLong(paramString, 0L);
	}

	public final String getString(String paramString, String defValue) {
		return prefs.getString(paramString, defValue);
	}

	public final String getStringOrNull(String paramString) {
		return prefs.getString(paramString, null);
	}

	public final Map<String, ?> getAll() {
		return prefs.getAll();
	}

	public final void remove(String paramString) {
		editor.remove(paramString).commit();
	}

	public final void putLong(String paramString, long value) {
		editor.putLong(paramString, value).commit();
	}

	public final void putString(String paramString, String value) {
		editor.putString(paramString, value).commit();
	}

	public final void putIntArray(String paramString, int[] paramArrayOfInt) {
		if (paramArrayOfInt != null) {
			String str = "";
			for (int i = 0; i < paramArrayOfInt.length; i++) {
				if (i != 0)
					str = str + ",";
				str = str + paramArrayOfInt[i];
			}
			editor.putString(paramString, str).commit();
		}
	}

	public final int[] getIntArray(String paramString) {
		int[] result = null;
		String str = prefs.getString(paramString, null);
		if (!TextUtils.isEmpty(str)) {
			String[] arrayOfStr = str.split(",");
			result = new int[arrayOfStr.length];
			for (int j = 0; j < arrayOfStr.length; j++)
				try {
					result[j] = Integer.parseInt(arrayOfStr[j]);
				} catch (NumberFormatException localNumberFormatException) {
					localNumberFormatException.printStackTrace();
				}
		}
		return result;
	}
}
