/*
 * Opens the web page of a tapped list item through AppSettings.openWebPage, passing the owning
 * page's context and the item's URL and title.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.app.article.AppSettings;

final class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final ListPage owner;
    private final ImageItem[] items;

    ImageItemClickListener(ListPage listPage, ImageItem[] imageItemArray) {
        owner = listPage;
        items = imageItemArray;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Null items and items with an empty URL are ignored; position indexes the array directly,
        // so the array must follow the adapter's order.
        if (items[position] != null && !TextUtils.isEmpty(items[position].url)) {
            AppSettings.openWebPage(owner.getContext(), items[position].url, items[position].title);
        }
    }
}
