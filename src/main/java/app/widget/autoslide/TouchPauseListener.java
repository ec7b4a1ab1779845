package app.widget.autoslide;

import android.view.MotionEvent;
import android.view.View;

final class TouchPauseListener implements View.OnTouchListener {

    final AutoSlideView slideView;

    TouchPauseListener(AutoSlideView slideView) {
        this.slideView = slideView;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        // A press pauses auto-slide, and a release, or a cancel when a parent takes the gesture,
        // restarts the full interval.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.slideView.handler.removeMessages(0);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.slideView.handler.sendEmptyMessageDelayed(0,
                    this.slideView.interval);
        }
        // Returning false leaves the touch for the gallery to handle.
        return false;
    }
}
