package app.snapper;

import a3.p_2;

public abstract class SnapperLayoutItemInfo {
    public abstract int getIndex();

    public abstract int getOffset();

    public abstract int getSize();

    @Override
    public final String toString() {
        int index = getIndex();
        int offset = getOffset();
        int size = getSize();
        StringBuilder builder = c9.c_2.a("SnapperLayoutItemInfo(index=", index, ", offset=", offset, ", size=");
        return p_2.c(builder, size, ")");
    }
}
