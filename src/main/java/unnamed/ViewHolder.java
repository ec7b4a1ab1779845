/*
 * Caches one list row's child views; AppListAdapter.getView fills them once when it inflates the
 * row and reads them back from the row's tag on reuse.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class ViewHolder {
    final AppListAdapter adapter;
    ImageView icon;
    TextView title;
    TextView likeCount;
    TextView dislikeCount;
    TextView popularity;
    Button actionButton;
    ProgressBar progressBar;

    ViewHolder(AppListAdapter adapter) {
        this.adapter = adapter;
    }
}
