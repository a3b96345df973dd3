/*
 * Recomputes one integer UI state for the sharing home screen from several other integer states
 * each time the coroutine body runs. create copies every captured value into a new instance.
 * invokeSuspend reads the wait time and the walking estimate, and, when a vehicle is present, also
 * the two per-frame minimums. It then writes the result into the routeRemainingS state. The body
 * has no suspension point, so the read, compute and write happen in a single pass.
 */
package tormevan.app.ui.screens.home.sharing;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import tormevan.app.data.vehicle.Vehicle;

import kotlin.ResultKt;

/* compiled from: SharingHomeView.kt */
@DebugMetadata(c = "tormevan.app.ui.screens.home.sharing.SharingHomeViewKt$SharingHomeView$26$5$6$1", f = "SharingHomeView.kt", l = {}, m = "invokeSuspend")
public final class SharingHomeFareUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    // Base amount from which the current wait time is subtracted before averaging.
    public final int $bufferMs;
    public final MutableIntState $estimatedWalkingFPS$delegate;
    // Added to the minimum total only when the averaged target falls below that total.
    public final int $fallbackDuration;
    public final MutableIntState $minDrivePerFrameMs$delegate;
    public final MutableIntState $minWalkPerFrameMs$delegate;
    // When null, the minimum check is skipped and the plain average is written.
    public final Vehicle $onTrip;
    public final MutableIntState $routeRemainingS$delegate;
    public final MutableIntState $waitTime$delegate;

    // The last MutableIntState argument is stored as $routeRemainingS$delegate; create() passes the fields
    // back in this same order.
    public SharingHomeFareUpdater(int i, Vehicle vehicle, int i2, MutableIntState waitTime$delegate, MutableIntState estimatedWalkingFPS$delegate, MutableIntState minWalkPerFrameMs$delegate, MutableIntState minDrivePerFrameMs$delegate, MutableIntState delayAmountS$delegate, Continuation<? super SharingHomeFareUpdater> continuation) {
        super(2, (Continuation) continuation);
        this.$bufferMs = i;
        this.$onTrip = vehicle;
        this.$fallbackDuration = i2;
        this.$waitTime$delegate = waitTime$delegate;
        this.$estimatedWalkingFPS$delegate = estimatedWalkingFPS$delegate;
        this.$minWalkPerFrameMs$delegate = minWalkPerFrameMs$delegate;
        this.$minDrivePerFrameMs$delegate = minDrivePerFrameMs$delegate;
        this.$routeRemainingS$delegate = delayAmountS$delegate;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SharingHomeFareUpdater) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // No invocation argument is kept; every input comes from the captured fields, so each run
        // reads the current state values afresh.
        return (Continuation<Unit>) (Continuation) new SharingHomeFareUpdater(this.$bufferMs, this.$onTrip, this.$fallbackDuration, this.$waitTime$delegate, this.$estimatedWalkingFPS$delegate, this.$minWalkPerFrameMs$delegate, this.$minDrivePerFrameMs$delegate, this.$routeRemainingS$delegate, (Continuation) continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int waitTime = this.$waitTime$delegate.getIntValue();
        // Example: bufferMs 1000 and waitTime 200 give 800. The result goes negative when the wait
        // time exceeds the buffer.
        int remaining = this.$bufferMs - waitTime;
        // Integer average of the estimate and the remainder, truncated toward zero: an estimate of
        // 400 with a remainder of 800 gives 600, and 401 with 800 also gives 600.
        int target = (this.$estimatedWalkingFPS$delegate.getIntValue() + remaining) / 2;
        if (this.$onTrip != null) {
            int minWalk = this.$minWalkPerFrameMs$delegate.getIntValue();
            int minTotal = this.$minDrivePerFrameMs$delegate.getIntValue() + minWalk;
            // Example: minWalk 300 and minDrive 400 give 700. A target of 600 is below that, so
            // with fallbackDuration 50 it becomes 750; a target of 700 or more is kept as it is.
            if (target < minTotal) {
                target = this.$fallbackDuration + minTotal;
            }
        }
        // This write is the body's only output; readers of routeRemainingS see the new value after
        // the run.
        this.$routeRemainingS$delegate.setIntValue(target);
        return Unit.INSTANCE;
    }
}
