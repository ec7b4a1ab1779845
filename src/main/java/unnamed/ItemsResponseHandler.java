/*
 * API callback that casts the result to an ImageItem array and appends it to the owning ListPage
 * through ListPage.appendItems; a null or empty array is ignored.
 */
package unnamed;

import java.lang.reflect.Type;

import kf156.network.http.ApiCallback;

final class ItemsResponseHandler extends ApiCallback {
    final ListPage owner;

    ItemsResponseHandler(ListPage listPage, Type type) {
        super(type);
        owner = listPage;
    }

    @Override
    public final void onSuccess(Object data) {
        ImageItem[] imageItemArray = (ImageItem[]) data;
        if (imageItemArray != null && imageItemArray.length > 0) {
            ListPage.appendItems(owner, imageItemArray);
        }
    }
}
