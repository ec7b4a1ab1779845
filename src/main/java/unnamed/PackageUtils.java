package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Opens an installed app by its package name; nothing happens if it has no launch activity.
 */
public final class PackageUtils {

	public static void openApp(Context context, String packageName) {
		Intent intent = packageName == null ? null
				: context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			// The context need not be an activity; startActivity from a non-activity context
			// without a new task throws.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
