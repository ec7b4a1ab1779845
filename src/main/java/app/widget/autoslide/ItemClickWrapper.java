/*
 * Wraps a click listener so it gets position modulo pageCount, turning the looping gallery
 * position into a page number; id is passed through unchanged and a null listener is ignored.
 * Example: position 7 with 3 pages reaches the listener as position 1.
 */
package app.widget.autoslide;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickWrapper implements AdapterView.OnItemClickListener {

    final AutoSlideView slideView;
    private final AdapterView.OnItemClickListener listener;

    ItemClickWrapper(AutoSlideView slideView,
            AdapterView.OnItemClickListener listener) {
        this.slideView = slideView;
        this.listener = listener;
    }

    public final void onItemClick(AdapterView<?> parent,
            View view, int position, long id) {
        if (listener != null) {
            listener
                    .onItemClick(parent, view, position % this.slideView.pageCount,
                            id);
        }
    }
}
