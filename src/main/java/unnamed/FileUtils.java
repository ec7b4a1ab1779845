package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class FileUtils {
	public static boolean exists(String paramString) {
		return new File(paramString).exists();
	}
	
	/**
	 * 创建文件夹，递归创建
	 */
	public static boolean createDir(String dir) {
		boolean ret = false;
		
		try {
			File localFile = new File(dir);
			if (!localFile.exists()) {
				ret = localFile.mkdirs();
				AppLog.error("createDir:" + dir + " " + ret);
			}
		} catch (Exception e) {
			AppLog.error(e.toString());
		}
		return ret;
	}
	
	public static FileInputStream openInputStream(String paramString) {
		try {
			return new FileInputStream(paramString);
		} catch (FileNotFoundException localFileNotFoundException) {
		}
		return null;
	}
}
