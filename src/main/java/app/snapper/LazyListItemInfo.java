/*
 * Adapts a Compose lazy list item to SnapperLayoutItemInfo by forwarding index, offset and size to
 * the wrapped item on each call.
 */
package app.snapper;

public final class LazyListItemInfo extends SnapperLayoutItemInfo {
    public final androidx.compose.foundation.lazy.LazyListItemInfo lazyItem;

    public LazyListItemInfo(androidx.compose.foundation.lazy.LazyListItemInfo lazyItem) {
        this.lazyItem = lazyItem;
    }

    @Override
    public final int getIndex() {
        return this.lazyItem.getIndex();
    }

    @Override
    public final int getOffset() {
        return this.lazyItem.getOffset();
    }

    @Override
    public final int getSize() {
        return this.lazyItem.getSize();
    }
}
