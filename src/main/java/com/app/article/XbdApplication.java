/*
 * Application class that keeps a static reference to itself and, at startup, starts Bugtags and
 * picks where the image cache and app downloads go, preferring mounted external storage over the
 * internal cache directory.
 */
package com.app.article;

import android.content.Context;
import android.os.Environment;

import com.bugtags.library.Bugtags;

import kf156.appdownload.DownloadManager;
import kf156.application.Kf156Application;

import unnamed.ImageLoader;

public class XbdApplication extends Kf156Application {

    /**
     * Written in onCreate; true only when external storage is mounted.
     */
    public static boolean externalStorageAvailable = false; // 是否可用外存空间

    private static XbdApplication instance;

    public XbdApplication() {
        // Set in the constructor so getInstance works before onCreate runs.
        instance = this;
    }

    public static Context getInstance() {
        // Falls back to getAppContext while no instance has been constructed.
        return instance != null ? instance : getAppContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 集成Bugtags
        Bugtags.start("YOUR_BUGTAGS_APP_KEY", this, 0);

        // 判断是否有外部存储设备sdcard
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            externalStorageAvailable = true;

            // With an external directory of /sdcard this gives /sdcard/xbd/cache/ here and
            // /sdcard/xbd/app/ for downloads.
            ImageLoader.setCacheDirectory(Environment.getExternalStorageDirectory() + "/xbd/cache/");

            DownloadManager.setDownloadDir(Environment.getExternalStorageDirectory() + "/xbd/app/");

        } else {

            externalStorageAvailable = false;

            // The image cache goes under the internal cache path + "/xbd/cache/".
            String path = getCacheDir().getPath();

            ImageLoader.setCacheDirectory(path + "/xbd/cache/");

            // Without external storage, downloads go straight into the internal cache dir (with
            // the trailing '/' the file names are appended to), not an /xbd/app/ subdir.
            DownloadManager.setDownloadDir(path + "/");
        }
    }
}
