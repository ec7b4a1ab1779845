/*
 * Type token for a response envelope whose data is an ImageItem array.
 */
package unnamed;

final class ImageItemsType extends TypeReference<ResponseWrapper<ImageItem[]>> {
    final ListPage owner;

    ImageItemsType(ListPage listPage) {
        owner = listPage;
    }
}
