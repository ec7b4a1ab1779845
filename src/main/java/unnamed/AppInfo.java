/*
 * App detail model with text helpers for the vote counts and static lookups of this application's
 * own version through the package manager.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import kf156.application.Kf156Application;

/**
 * 应用详情；id 也是它的下载任务 id
 */
public class AppInfo {
	public int id;
	public String name;
	public String iconUrl;
	public String packageName;
	public String downloadUrl;
	public String intro;
	/** HTML */
	public String description;
	public int popularity;
	/** 字节 */
	public int size;
	/** 0 未投票, 1 赞, 2 踩 */
	public int voteState;
	public int likeCount;
	public int dislikeCount;
	public String[] screenshots;

	/**
	 * For example, likeCount 12 gives 赞:12.
	 */
	public String getLikeCountText() {
		return "赞:" + likeCount;
	}

	public String getDislikeCountText() {
		return "踩:" + dislikeCount;
	}

	/** 本应用的版本名 */
	public static String getVersionName() {
		PackageInfo info = getPackageInfo();
		// Null when the package lookup failed.
		return info == null ? null : info.versionName;
	}

	/** 本应用的版本号 */
	public static int getVersionCode() {
		PackageInfo info = getPackageInfo();
		// 0 when the package lookup failed.
		return info == null ? 0 : info.versionCode;
	}

	/**
	 * Looks up this app's own package with no flags; any exception yields null, so the callers
	 * fall back to their defaults.
	 */
	private static PackageInfo getPackageInfo() {
		Context context = Kf156Application.getAppContext();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}
}
