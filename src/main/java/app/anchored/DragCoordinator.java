/*
 * Pairs an atomic slot for the current DragRequest, starting as null, with a Mutex created
 * unlocked.
 */
package app.anchored;

import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.sync.MutexKt;

/**
 * Holds the active drag request together with a mutex.
 */
public final class DragCoordinator {
    public final AtomicReference<DragRequest> pendingDrag = new AtomicReference<>(null);
    public final kotlinx.coroutines.sync.Mutex mutex = MutexKt.Mutex(false);

    /**
     * Field animatable holds the request's MutatePriority and field continuation holds its Job.
     */
    public static final class DragRequest {
        public final androidx.compose.foundation.MutatePriority animatable;
        public final kotlinx.coroutines.Job continuation;

        public DragRequest(androidx.compose.foundation.MutatePriority animatable, kotlinx.coroutines.Job continuation) {
            this.animatable = animatable;
            this.continuation = continuation;
        }
    }
}
