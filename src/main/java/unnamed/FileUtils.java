/*
 * Small helpers over java.io.File and FileInputStream.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class FileUtils {
	public static boolean exists(String path) {
		return new File(path).exists();
	}
	
	/**
	 * 创建文件夹，递归创建
	 */
	public static boolean createDir(String dir) {
		boolean ret = false;
		
		try {
			File file = new File(dir);
			// Returns true only when it created the directory; an existing directory or a failed
			// mkdirs gives false.
			if (!file.exists()) {
				ret = file.mkdirs();
				AppLog.error("createDir:" + dir + " " + ret);
			}
		} catch (Exception e) {
			AppLog.error(e.toString());
		}
		return ret;
	}
	
	public static FileInputStream openInputStream(String path) {
		try {
			return new FileInputStream(path);
		} catch (FileNotFoundException e) {
		}
		// A missing or unopenable file yields null, and the caller owns and closes any stream
		// returned.
		return null;
	}
}
