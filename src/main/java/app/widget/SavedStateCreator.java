/*
 * Parcelable creator callbacks for VerticalViewPager.SavedState: each state is rebuilt from the
 * parcel with the given class loader, and arrays come back typed, with the requested length and
 * null entries.
 */
package app.widget;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements
        ParcelableCompatCreatorCallbacks<VerticalViewPager.SavedState> {
    public final VerticalViewPager.SavedState createFromParcel(Parcel in,
            ClassLoader loader) {
        return new VerticalViewPager.SavedState(in, loader);
    }

    public final VerticalViewPager.SavedState[] newArray(int size) {
        return new VerticalViewPager.SavedState[size];
    }
}
