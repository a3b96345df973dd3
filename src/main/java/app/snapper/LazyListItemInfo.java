package app.snapper;

import q1.m_2;

/**
 * Adapts a lazy list item to the snapper item type. Each getter reads the wrapped item on every
 * call.
 */
public final class LazyListItemInfo extends SnapperLayoutItemInfo {
    public final m_2 lazyItem;

    public LazyListItemInfo(m_2 lazyItem) {
        this.lazyItem = lazyItem;
    }

    @Override
    public final int getIndex() {
        return this.lazyItem.getIndex();
    }

    @Override
    public final int getOffset() {
        return this.lazyItem.a();
    }

    @Override
    public final int getSize() {
        return this.lazyItem.getSize();
    }
}
