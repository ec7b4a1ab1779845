/*
 * Orders ItemInfo records by ascending position, taken as the difference of positions.
 */
package app.widget;

import java.util.Comparator;

final class ItemInfoComparator implements Comparator<ItemInfo> {
    public final int compare(ItemInfo lhs, ItemInfo rhs) {
        return lhs.position - rhs.position;
    }
}
