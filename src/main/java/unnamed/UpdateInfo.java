/*
 * Public-field holder describing an available app update and where to download it.
 */
package unnamed;

/**
 * 版本更新
 */
public final class UpdateInfo {
	public String apkFileName;
	public String description;
	public boolean forceUpdate;
	public String versionName;
	public String downloadUrl;
}
