/*
 * Launch screen: with no network it shows a dialog offering Wi-Fi settings; otherwise it shows
 * progress, checks for an app update and requests splash data through HomeApi callbacks. Splash
 * ads fill a vertical pager, and an upward fling on the page after the last ad calls goToMain,
 * which opens MainActivity at most once. Static helpers used by the callbacks cache the splash
 * image, add default sub-tabs to certain tags, show update prompts and download the new version.
 */
package com.app.article;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;

import kf156.network.http.HomeApi;
import app.widget.MessageDialog;
import app.widget.PagerAdapter;
import app.widget.VerticalViewPager;

import unnamed.DisplayUtils;
import unnamed.DownloadTask;
import unnamed.ImageLoader;
import unnamed.NetworkUtils;
import unnamed.SplashAd;
import unnamed.SplashInfo;
import unnamed.SubTagItem;
import unnamed.TagItem;
import unnamed.UpdateDialog;
import unnamed.UpdateInfo;

/**
 * <p/>
 * 启动引导页
 */
public class SplashActivity extends BaseActivity implements GestureDetector.OnGestureListener {

    /**
     * Ad pages shown in the pager; onFling treats the item at index ads.size() as the last page,
     * so the pager holds one more page than this list.
     */
    ArrayList<SplashAd> ads = new ArrayList<SplashAd>();

    View.OnClickListener clickListener = new SplashEntryClickListener(this);
    VerticalViewPager viewPager;
    PagerAdapter pagerAdapter;
    private GestureDetector gestureDetector;
    /**
     * Set once by goToMain so later calls do nothing.
     */
    private boolean leaving = false;

    String cachePath;// 启动图的缓存路径

    Handler handler = new DelayHandler(this);

    /**
     * tabTitles and tabTypes are parallel: index i gives the title and type of default sub-tab i.
     */
    final String[] tabTitles = new String[] {"推荐", "新品", "排行", "分类"};
    final int[] tabTypes = new int[] {-1, // 推荐
            -2, // 新品
            -3, // 排行
            -4};// 分类

    boolean splashDone;
    LinearLayout bottomBar;
    String inach;

    final void setInach(String inach) {
        this.inach = inach;
    }

    /**
     * A null info shows no prompt.
     */
    final void showUpdateNotice(UpdateInfo info) {
        if (info != null) {
            showUpdatePrompt(this, info);
        }
    }

    // 下载新版本，完成后安装
    final void startDownload(String name, String url) {
        DownloadTask task = new DownloadTask(this, name, url, name);
        // The listener is attached before start so it is in place when the task begins.
        task.setListener(new UpdateCallback(this, task));
        task.start();
    }

    // 标记引导页已展示完毕
    static void markSplashDone(SplashActivity activity) {
        activity.splashDone = true;
    }

    /**
     * 无网络时提示设置网络，否则检查更新并请求启动页数据
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        //****************************启动图路径 *************************//
        cachePath = AppSettings.getSplash();


        // 初始化View
        viewPager = (VerticalViewPager) findViewById(R.id.vertical_view_pager);
        pagerAdapter = new SplashBannerAdapter(this);
        bottomBar = (LinearLayout) findViewById(R.id.tab_toolbar);
        viewPager.setAdapter(pagerAdapter);

        // This activity is its own gesture listener; only onFling acts on gestures.
        gestureDetector = new GestureDetector(this, this);

        if (!NetworkUtils.isNetworkAvailable()) {

            // The no-network dialog reuses the app_info_recommend_group layout, with its first
            // button wired to the Wi-Fi settings listener.
            final Dialog dialog = new Dialog(this, R.style.app_info_dialog);
            dialog.setContentView(R.layout.app_info_recommend_group);

            Button button = (Button) dialog.findViewById(R.id.app_button_0);
            button.setOnClickListener(new WifiSettingsClickListener(this, dialog));

            dialog.setOnDismissListener(new ExitOnDismissListener(this));

            Window dialogWindow = dialog.getWindow();
            // 20dp of horizontal padding on the decor view keeps the full-width dialog off the
            // screen edges.
            int dpToPx = DisplayUtils.dpToPx(20.0F);
            View dialogDecorView = dialogWindow.getDecorView();
            dialogDecorView.setPadding(dpToPx, 0, dpToPx, 0);

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialogWindow.setAttributes(lp);
            dialog.show();

        } else {

            // Progress is shown before the update check and the splash config request are sent.
            showProgress();

            // 加载是否更新数据请求
            HomeApi.checkUpdate(new UpdateCheckCallback(this, new UpdateTypeToken(this)
                    .getType()));


            // 加载启动页
            HomeApi.requestAction(100, new SplashConfigCallback(this,
                    new SplashTypeToken(this)
                            .getType()));
        }
    }

    // 打开系统的网络设置页面
    static void openWifiSettings(SplashActivity activity) {
        // Any failure to start the settings screen, such as no matching activity, is caught and
        // only printed.
        try {
            Intent intent;
            // API levels above GINGERBREAD_MR1 use ACTION_WIFI_SETTINGS; older ones open the
            // WirelessSettings component directly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            } else {
                intent = new Intent();
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.WirelessSettings"));
                intent.setAction(Intent.ACTION_VIEW);
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 启动图未缓存时后台下载，已缓存且未记录时保存其缓存路径
    static void loadSplashImage(SplashActivity activity, SplashInfo info) {
        // A null info or empty imageUrl leaves the cache and stored path untouched.
        if (info != null && !TextUtils.isEmpty(info.imageUrl)) {
            String url = info.imageUrl;
            // Uncached images are fetched on a new thread so the UI thread is not blocked, which
            // then saves the path; a cached one is saved here only when none is stored yet.
            if (!ImageLoader.getInstance().isInMemoryOrDisk(url)) {
                new Thread(new SplashCacheRunnable(activity, url)).start();
            } else if (TextUtils.isEmpty(AppSettings.getSplash())) {
                AppSettings.setSplash(ImageLoader.cachedPathFor(url));
            }
        }
    }

    // 为指定栏目添加默认子标签
    static void addDefaultTabs(SplashActivity activity, ArrayList<TagItem> list) {
        // Only tags with one of the three listed ids get sub-tabs, and their existing subTags list
        // is replaced rather than extended.
        for (TagItem item : list) {
            if (item.id != 1001000 && item.id != 1002000 && item.id != 1003000) {
                continue;
            }
            item.subTags = new ArrayList<>();
            for (int i = 0; i < activity.tabTitles.length; i++) {
                SubTagItem tab = new SubTagItem();
                // Ids run -1 to -4; for i = 2 the tab gets id -3, title tabTitles[2] and type -3.
                tab.id = -(i + 1);
                tab.name = activity.tabTitles[i];
                tab.type = activity.tabTypes[i];
                item.subTags.add(tab);
            }
        }
    }

    // 提示发现新版本
    static void showUpdatePrompt(SplashActivity activity, UpdateInfo info) {
        UpdateDialogClickListener listener = new UpdateDialogClickListener(activity, info);
        // The title appends the version name, the body is the update description, and button
        // choices go to UpdateDialogClickListener.
        MessageDialog.showDialog("发现新版本" + info.versionName, activity, info.description, "确定升级",
                "取消", listener);
    }

    static void showUpdateDialog(SplashActivity activity, String extra, String message) {
        // extra and message come from the caller; confirming is handled by UpdateDialogListener
        // with the dialog itself.
        UpdateDialog dialog = new UpdateDialog(activity, "版本更新", message, extra);
        dialog.setOnConfirmListener(new UpdateDialogListener(activity, dialog));
        dialog.showDialog();
    }

    // 捕获Touch消息，以便手势识别
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is fed to the detector first; since all gesture callbacks here return false,
        // events normally still reach the pager.
        return gestureDetector.onTouchEvent(ev) ? true : super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        return gestureDetector.onTouchEvent(evt);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {}

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {}

    /**
     * Fires only on pager item ads.size(), for example item 3 with three ads, and only when start
     * Y minus end Y exceeds 120 px: 900 to 700 gives 200 and leaves, 900 to 820 gives 80 and does
     * nothing.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // 从最后一页向上滑动，启动主界面
        if (viewPager.getCurrentItem() == ads.size()) {
            // 由下向上滑触发
            if (e1.getY() - e2.getY() > 120) {
                goToMain();
            }
        }
        // Returning false does not report the fling as consumed.
        return false;
    }

    // 跳转到主界面
    final synchronized void goToMain() {
        // synchronized makes the check of leaving and its setting one step, so two calls can't
        // both start MainActivity.
        if (!leaving) {
            // 在跳转前移除消息队列里的消息，避免无效操作
            if (handler.hasMessages(0)) {
                handler.removeMessages(0);
            }
            // Set before startActivity so a repeated fling during the transition is ignored.
            leaving = true;
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(R.anim.fade, R.anim.hold);
            finish();
        }
    }
}
