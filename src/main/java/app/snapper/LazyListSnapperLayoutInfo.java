package app.snapper;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

public final class LazyListSnapperLayoutInfo extends SnapperLayoutInfo {
    public final Function2<SnapperLayoutInfo, SnapperLayoutItemInfo, Integer> itemOffsetCalculator;
    public final LazyListState listState;
    public final State snapIndex;
    public final MutableState targetIndex;

    public LazyListSnapperLayoutInfo(LazyListState listState, Function2 itemOffsetCalculator) {
        this.listState = listState;
        this.itemOffsetCalculator = itemOffsetCalculator;
        // targetIndex starts at 0, so getMaxOffset initially returns the full value from
        // listState.
        this.targetIndex = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
        // Created after the other fields, so the calculator it receives already sees them
        // assigned.
        this.snapIndex = SnapshotStateKt.derivedStateOf(new SnapIndexCalculator(this));
    }

    @Override
    public final int getMaxOffset() {
        // For example, 1000 from listState and a targetIndex of 200 give 800.
        return this.listState.getLayoutInfo().getViewportEndOffset() - ((Number) this.targetIndex.getValue()).intValue();
    }

    @Override
    public final void snap() {
    }

    // Not usable without a list state; always fails.
    public LazyListSnapperLayoutInfo() {
        throw null;
    }
}
