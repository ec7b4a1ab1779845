package app.widget.autoslide;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickWrapper implements AdapterView.OnItemClickListener {

    final AutoSlideView view;
    private final AdapterView.OnItemClickListener manageInvoke;

    ItemClickWrapper(AutoSlideView as,
            AdapterView.OnItemClickListener listener) {
        this.view = as;
        this.manageInvoke = listener;
    }

    public final void onItemClick(AdapterView<?> parent,
            View view, int position, long id) {
        if (manageInvoke != null) {
            // The listener gets the image index, so gallery position 10 with 4 images reports 2,
            // while the id stays the raw position.
            manageInvoke
                    .onItemClick(parent, view, position % this.view.pageCount,
                            id);
        }
    }
}
