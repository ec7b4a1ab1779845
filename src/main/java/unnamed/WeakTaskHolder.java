/*
 * Stored as a request's tag so that a view refers to its pending ImageLoadTask only weakly;
 * getTask returns null once the task has been collected.
 */
package unnamed;

import java.lang.ref.WeakReference;

final class WeakTaskHolder {
    private WeakReference<ImageLoadTask> ref;

    public WeakTaskHolder(ImageLoadTask task) {
        ref = new WeakReference(task);
    }

    public final ImageLoadTask getTask() {
        return ref != null ? ref.get() : null;
    }
}
