package unnamed;

/**
 * Type token for a ResponseWrapper holding an ImageItem array.
 */
final class ItemListCallback extends TypeReference<ResponseWrapper<ImageItem[]>> {
    final ListFragment owner;

    ItemListCallback(ListFragment listFragment) {
        owner = listFragment;
    }
}
