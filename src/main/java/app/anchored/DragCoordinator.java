package app.anchored;

import java.util.concurrent.atomic.AtomicReference;

import mc.r6_2;

/**
 * Holds the active drag request together with a mutex.
 */
public final class DragCoordinator {
    /**
     * Holds at most one pending drag request; it is null when none is waiting.
     */
    public final AtomicReference<DragRequest> pendingDrag = new AtomicReference<>(null);
    public final yr.d_2 mutex = r6_2.b();

    public static final class DragRequest {
        public final l1.y0_2 animatable;
        public final qr.n1_2 continuation;

        public DragRequest(l1.y0_2 animatable, qr.n1_2 continuation) {
            this.animatable = animatable;
            this.continuation = continuation;
        }
    }
}
