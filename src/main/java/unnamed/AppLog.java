/*
 * Wraps android.util.Log so that each message is tagged "SimpleClassName.method" of whatever
 * called error, info or warn. Every path returns early when enabled is false. Info and warn text
 * is split into 1000-character pieces, while error text is logged in one call.
 */
package unnamed;

import android.util.Log;

/**
 * 封装了android的Log方法，
 * 以调用者的类名和方法名作为TAG，
 * {@link #enabled}为false时不输出日志
 */
public final class AppLog {
	
	/**
	 * 程序是否输出调试消息
	 */
	private static boolean enabled = true;
	
	public static void enable() {
		enabled = true;
	}
	
	/**
	 * Returns {simple class name, method name} taken from a fixed stack depth, so it names the
	 * right frame only when error, info or warn calls it directly on the caller's behalf; any
	 * extra call layer shifts the tag. Example: unnamed.BitmapUtils gives BitmapUtils.
	 */
	private static String[] callerTag() {
		if(!enabled) {
			return new String[]{"","",};
		}
		StackTraceElement[] stackArray = Thread.currentThread().getStackTrace();
		// 取调用日志方法的那一帧
		int eleFrameIdx = 2;
		StackTraceElement element = stackArray[eleFrameIdx + 2];
		String[] arr = element.getClassName().split("\\."); 
		return new String[]{arr[arr.length - 1], element.getMethodName()};
	}
	
	/**
	 * 使用调用者的类名和方法名作为TAG,不需要手动传进来
	 */
	public static void error(final Object ...arguments) {
		if(!enabled) {
			return;
		}
		String[] arr = callerTag();
		StringBuilder msg = new StringBuilder();
		for(Object obj : arguments) {
			// Each argument is followed by a space, so error("size", 3) logs "size 3 ".
			msg.append(obj + " ");
		}
		logError(arr[0] + "." + arr[1], msg.toString());
	}
	
	/**
	 * 使用调用者的类名和方法名作为TAG,不需要手动传进来
	 */
	public static void info(Object msg) {
		if(!enabled) {
			return;
		}
		String[] arr = callerTag();
		logInfo(arr[0] + "." + arr[1], msg.toString());
	}
	
	/**
	 * 使用调用者的类名和方法名作为TAG,不需要手动传进来
	 */
	public static void warn(Object msg) {
		if(!enabled) {
			return;
		}
		String[] arr = callerTag();
		logWarn(arr[0] + "." + arr[1], msg.toString());
	}
	
	private static void logInfo(String tag, Object msg) {
		if(!enabled) {
			return;
		}
		String str = msg.toString();
		// A 2500-character message goes out as pieces of 1000, 1000 and 500 characters, while
		// exactly 1000 characters is a single call.
		while(str.length() > 1000){
			Log.i(tag, str.substring(0,1000));
			str = str.substring(1000);
		}
		Log.i(tag, str);
	}	
	
	private static void logWarn(String tag, Object msg) {
		if(!enabled) {
			return;
		}
		String str = msg.toString();
		while(str.length() > 1000){
			Log.w(tag, str.substring(0,1000));
			str = str.substring(1000);
		}
		Log.w(tag, str);
	}
	
	/**
	 * 打印error级别的日志
	 */
	public static void logError(String tag, Object msg) {
		if(!enabled) {
			return;
		}
		Log.e(tag, msg.toString());
	}
}
