/*
 * Mutable per-page record with package-visible fields and no behaviour of its own.
 */
package app.widget;

final class ItemInfo {
    Object object;
    int position;
    boolean scrolling;
    float offset;
    float sizeFactor;
    float widthFactor;
}
