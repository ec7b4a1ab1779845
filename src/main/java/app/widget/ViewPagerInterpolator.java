/*
 * Quintic ease-out (t-1)^5+1: 0 maps to 0, 1 to 1, and 0.5 to 0.96875.
 */
package app.widget;

import android.view.animation.Interpolator;

final class ViewPagerInterpolator implements Interpolator {

    public final float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    }
}
