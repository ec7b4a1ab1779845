package com.app.article;

import android.os.Environment;

import com.bugtags.library.Bugtags;

import kf156.appdownload.DownloadManager;
import kf156.application.Kf156Application;

import unnamed.ImageLoader;

public class XbdApplication extends Kf156Application {

    public static boolean externalStorageAvailable = false; // 是否可用外存空间

    @Override
    public void onCreate() {
        super.onCreate();

        // 集成Bugtags
        Bugtags.start("YOUR_BUGTAGS_APP_KEY", this, 0);

        // 判断是否有外部存储设备sdcard
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            externalStorageAvailable = true;

            ImageLoader.setCacheDir(Environment.getExternalStorageDirectory() + "/xbd/cache/");

            DownloadManager.setDownloadDir(Environment.getExternalStorageDirectory() + "/xbd/app/");

        } else {

            externalStorageAvailable = false;

            String path = getCacheDir().getPath();

            ImageLoader.setCacheDir(path + "/xbd/cache/");

            // Without external storage, downloads go to the bare internal cache dir, not an
            // /xbd/app/ subdir.
            DownloadManager.setDownloadDir(path);
        }
    }
}
