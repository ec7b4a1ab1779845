/*
 * Gallery whose fling moves one item instead of scrolling by velocity. onFling turns the gesture
 * into a left or right D-pad key press, chosen by whether the finger ended right or left of where
 * it began, and it always reports the fling as consumed, so the gallery's own velocity scroll does
 * not run.
 */
package app.widget.autoslide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class AutoSlideGallery extends Gallery {

    public AutoSlideGallery(Context context) {
        super(context);
    }

    public AutoSlideGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        this.onKeyDown(e2.getX() > e1.getX() ? KeyEvent.KEYCODE_DPAD_LEFT
                : KeyEvent.KEYCODE_DPAD_RIGHT, null);
        return true;
    }
}
