package app.widget.autoslide;

import android.os.Handler;
import android.os.Message;

final class SlideHandler extends Handler {

    final AutoSlideView view;

    SlideHandler(AutoSlideView view) {
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        // With fewer than two images auto-slide stops until reset(); otherwise it keeps rescheduling
        // until the view is detached, and advances only while shown.
        if (view.adapter.getCount() > 1) {
            if (view.gallery != null
                    && view.gallery.isShown()) {
                view.gallery
                        .setSelection(view.gallery.getSelectedItemPosition() + 1);
            }
            view.handler.sendEmptyMessageDelayed(0, view.interval);
        }
    }
}
