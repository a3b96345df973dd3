/*
 * Adapts a lazy list state (listState) to SnapperLayoutInfo. It holds a target index holder and a
 * snap index derived by a SnapIndexCalculator bound to this instance.
 */
package app.snapper;

import com.google.android.gms.internal.mlkit_vision_face_bundled.z5_2;

import app.util.c0_2;
import app.util.n1_2;

import fr.Function2;

import q1.k0_2;

public final class LazyListSnapperLayoutInfo extends SnapperLayoutInfo {
    public final Function2<SnapperLayoutInfo, SnapperLayoutItemInfo, Integer> itemOffsetCalculator;
    public final k0_2 listState;
    public final c0_2 snapIndex;
    public final n1_2 targetIndex;

    public LazyListSnapperLayoutInfo(k0_2 listState, Function2 itemOffsetCalculator) {
        this.listState = listState;
        this.itemOffsetCalculator = itemOffsetCalculator;
        this.targetIndex = z5_2.w(0);
        this.snapIndex = z5_2.l(new SnapIndexCalculator(this));
    }

    @Override
    public final int getMaxOffset() {
        // Example: if listState.i().i() returns 500 and targetIndex holds 40, the maximum offset
        // is 460.
        return this.listState.i().i() - ((Number) this.targetIndex.getValue()).intValue();
    }

    /**
     * Empty, so snapping has no effect here.
     */
    @Override
    public final void snap() {
    }

    // Not usable without a list state; always fails.
    public LazyListSnapperLayoutInfo() {
        throw null;
    }
}
