/*
 * Base class that supplies pages to VerticalViewPager: a subclass reports the item count, creates
 * and removes the object for a position, and says whether a view belongs to an object. Changes are
 * broadcast through a private DataSetObservable; notifyDataSetChanged fires it for every
 * registered observer, such as a PagerDataObserver added through the package-private register
 * method.
 */
package app.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * VerticalViewPager用のページアダプタ
 */
public abstract class PagerAdapter {

    private DataSetObservable mObservable = new DataSetObservable();

    public abstract int getCount();

    /**
     * The default throws, so a subclass must override both this and destroyItem before any page is
     * created or removed.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException(
                "Required method instantiateItem was not overridden");
    }

    public abstract boolean isViewFromObject(View view, Object object);

    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException(
                "Required method destroyItem was not overridden");
    }

    public final void notifyDataSetChanged() {
        mObservable.notifyChanged();
    }

    final void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    final void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }
}
