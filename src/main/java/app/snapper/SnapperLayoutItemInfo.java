/*
 * Item position record whose final toString prints the three getters. For example, index 2, offset
 * -40 and size 120 give SnapperLayoutItemInfo(index=2, offset=-40, size=120).
 */
package app.snapper;

public abstract class SnapperLayoutItemInfo {
    public abstract int getIndex();

    public abstract int getOffset();

    public abstract int getSize();

    @Override
    public final String toString() {
        int index = getIndex();
        int offset = getOffset();
        int size = getSize();
        StringBuilder builder = new StringBuilder("SnapperLayoutItemInfo(index=").append(index).append(", offset=").append(offset).append(", size=");
        return builder.append(size).append(")").toString();
    }
}
