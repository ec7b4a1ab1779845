/*
 * Blocks a caller until one device location fix arrives or the configured timeouts run out, then
 * falls back to the last known location. requestLocation stores the timeouts, posts a start
 * message and waits on this object's monitor. handleMessage runs on the handler's looper: it
 * registers for updates from GPS first and network second and schedules timeout messages, while
 * onLocationChanged records a fix. Every ending path wakes the caller with notifyAll and quits the
 * looper.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public final class LocationFetcher implements LocationListener, Handler.Callback {

    private Handler handler;
    private boolean gpsActive, networkActive;
    private Location location;
    private LocationManager locationManager;
    private int gpsTimeout, networkTimeout;

    public LocationFetcher() {
        com.mob.tools.e handlerThread = new com.mob.tools.e();
        handlerThread.start();
        handler = new Handler(handlerThread.a(), this);
    }

    /**
     * <p>
     * 请求获取用户位置的方法，<br>
     * 仅在参数gpsSec和networkSec至少有一个不为0时才会尝试请求位置信息。当两者都不为0时，
     * 优先从GPS获取位置；参数大于0时表示对应方式的超时秒数<br>
     * 请求在本类创建的消息线程中执行，此方法会阻塞到请求结束
     * </p>
     *
     * @param context
     * @param gpsSec
     * @param networkSec
     * @return 返回位置对象，获取失败时返回null
     * @throws InterruptedException
     */
    public final Location requestLocation(Context context, int gpsSec, int networkSec) throws InterruptedException {
        this.gpsTimeout = gpsSec;
        this.networkTimeout = networkSec;

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        synchronized (this) {
            // The monitor is held from posting until wait releases it, and every notifyAll path
            // needs that monitor, so the wake-up can't come before the caller is waiting.
            handler.sendEmptyMessageDelayed(0, 50);
            wait();
        }

        // No live fix arrived, so the newest cached fix is used, GPS before network, with the same
        // allowed and enabled checks; either may still be null.
        if (location == null) {
            boolean allowNetwork = networkSec != 0;
            boolean allowGPS = gpsSec != 0;
            // 如果指定允许使用GPS，并且GPS开启
            if (allowGPS && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            } else if (allowNetwork && locationManager.isProviderEnabled(
                    LocationManager.NETWORK_PROVIDER)) {
                location = locationManager.getLastKnownLocation(
                        LocationManager.NETWORK_PROVIDER);
            }

        }

        return location;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Message 0 starts the request; any other message is a timeout, handled according to which
        // provider is active.
        if (msg.what == 0) {
            // 如果指定允许使用GPS，并且GPS开启
            boolean allowNetwork = networkTimeout != 0;
            boolean allowGPS = gpsTimeout != 0;
            if (allowGPS && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                gpsActive = true;
                // Updates are asked for at most every 1000 ms with no minimum distance, and arrive
                // on this handler's thread because that thread makes the call.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        1000, 0, this);
                if (gpsTimeout > 0) {
                    // Seconds become milliseconds, e.g. gpsSec 10 schedules the timeout after
                    // 10000 ms; a negative gpsSec allows GPS but schedules no timeout, so only a
                    // fix ends the wait.
                    handler.sendEmptyMessageDelayed(1, gpsTimeout * 1000);
                }
            } else if (allowNetwork && locationManager.isProviderEnabled(
                    LocationManager.NETWORK_PROVIDER)) {
                networkActive = true;
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER, 1000, 0,
                        this);
                if (networkTimeout > 0) {
                    handler.sendEmptyMessageDelayed(1,
                            networkTimeout * 1000);
                }
            } else {
                // Neither provider is both allowed and enabled, so the caller is woken with no
                // fix.
                synchronized (this) {
                    notifyAll();
                }
                handler.getLooper().quit();
            }
        } else if (gpsActive) {
            // GPS请求超时
            locationManager.removeUpdates(this);
            // GPS timed out: its updates stop and the network provider is tried with its own
            // timeout.
            gpsActive = false;

            boolean allowNetwork = networkTimeout != 0;
            // 尝试从网络获取位置
            if (allowNetwork && locationManager.isProviderEnabled(
                    LocationManager.NETWORK_PROVIDER)) {
                networkActive = true;
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER, 1000, 0, this);
                if (networkTimeout > 0) {
                    handler.sendEmptyMessageDelayed(1,
                            networkTimeout * 1000);
                }
            } else {
                synchronized (this) {
                    notifyAll();
                }
                handler.getLooper().quit();
            }
        } else if (networkActive) {
            // The network timed out too, so the caller is woken and requestLocation falls back to
            // the cached location.
            locationManager.removeUpdates(this);
            synchronized (this) {
                notifyAll();
            }
            handler.getLooper().quit();
        }
        return false;
    }

    @Override
    public final void onLocationChanged(Location location) {
        synchronized (this) {
            // Updates stop after the first fix, and the fix is stored under the monitor before
            // notifyAll so the woken caller sees it.
            locationManager.removeUpdates(this);
            this.location = location;
            notifyAll();
        }
        // Once quit, the looper handles no more messages, pending timeouts included.
        handler.getLooper().quit();
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

}
