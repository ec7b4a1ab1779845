/*
 * Hands the binder from a service connection callback to a thread waiting for it.
 * onServiceConnected puts the binder on a queue, and getBinder takes it, waiting up to 1500 ms and
 * returning null if none arrives in that time.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

final class ServiceBinderConnection implements ServiceConnection {

    boolean bound;
    private final BlockingQueue<IBinder> binderQueue;
    final ServiceHolder owner;

    ServiceBinderConnection(ServiceHolder owner) {
        this.owner = owner;
        bound = false;
        binderQueue = new LinkedBlockingQueue<IBinder>();
    }

    public final IBinder getBinder() throws InterruptedException {
        // getBinder may be called only once per instance; bound marks it used, and a second call
        // throws.
        if (bound) {
            throw new IllegalStateException();
        }
        bound = true;
        return binderQueue.poll(1500, TimeUnit.MILLISECONDS);
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        try {
            binderQueue.put(service);
        } catch (Throwable t) {
            com.mob.tools.f.a().w(t);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }

}
