/*
 * Keeps a static application context captured in onCreate and sets up logging; getAppContext
 * returns null until onCreate has run.
 */
package kf156.application;

import android.app.Application;
import android.content.Context;

import unnamed.AppLog;
import unnamed.Logger;

public class Kf156Application extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        
		Logger.init(appContext, "#cccccc", "#5f5f5f");

		AppLog.enable();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
