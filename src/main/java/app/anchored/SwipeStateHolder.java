/*
 * Wraps a SwipeableState2 of SwipeValue that uses NavigationDrawerKt.DrawerAnimationSpec. It
 * offers a settle toward Closed and a read of the value the state is heading for.
 */
package app.anchored;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwipeStateHolder {
    public final SwipeableState2<SwipeValue> state;

    public SwipeStateHolder(SwipeValue initialValue, Function1<? super SwipeValue, Boolean> confirmStateChange) {
        this.state = new SwipeableState2<>(initialValue, NavigationDrawerKt.DrawerAnimationSpec, confirmStateChange);
    }

    /**
     * Collects anchorsFlow with a SettleCollector aimed at Closed using the drawer tween; returns
     * COROUTINE_SUSPENDED while suspended, Unit otherwise.
     */
    public final Object snapToClosed(Continuation<? super Unit> continuation) {
        SwipeValue target = SwipeValue.Closed;
        androidx.compose.animation.core.TweenSpec animationSpec = NavigationDrawerKt.DrawerAnimationSpec;
        SwipeableState2<SwipeValue> swipeableState = this.state;
        SettleCollector collector = new SettleCollector<>(target, swipeableState, animationSpec);
        Object collect = swipeableState.anchorsFlow.collect(collector, continuation);
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }

    public final SwipeValue currentValue() {
        SwipeableState2 swipeableState = this.state;
        Float animationTarget = (Float) swipeableState.animationTarget.getValue();
        float targetOffset;
        // A running animation's target wins; otherwise the target is computed from the resting
        // offset.
        if (animationTarget != null) {
            targetOffset = animationTarget;
        } else {
            androidx.compose.runtime.MutableState<Float> offsetState = swipeableState.offsetState;
            float currentOffset = offsetState.getValue().floatValue();
            Map anchors = swipeableState.getAnchors();
            Float anchorOffset = SwipeCalculations.getOffset(swipeableState.getCurrentValue(), anchors);
            // Passes 0 and positive infinity as the last two arguments; if the current value has
            // no anchor, the raw offset stands in for its anchor offset.
            targetOffset = SwipeCalculations.computeTarget(currentOffset,
                    anchorOffset != null ? anchorOffset.floatValue() : offsetState.getValue().floatValue(),
                    swipeableState.getAnchors().keySet(), (Function2) swipeableState.thresholds.getValue(), 0.0F,
                    Float.POSITIVE_INFINITY);
        }
        // Example: anchors {0f: Closed, 300f: Open} with target 300f give Open; a target that is
        // not a key keeps getCurrentValue().
        Object value = swipeableState.getAnchors().get(targetOffset);
        return (SwipeValue) (value == null ? swipeableState.getCurrentValue() : value);
    }
}
