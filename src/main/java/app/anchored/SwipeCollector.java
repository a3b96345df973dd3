/*
 * On each emitted anchor map, decides where a SwipeableState2 should settle. It computes a target
 * from the live offset and the current value's anchor offset. It then either settles on the
 * target's value through SettleCollector or animates back to the current anchor. It returns
 * COROUTINE_SUSPENDED when the awaited call suspends, otherwise Unit.
 */
package app.anchored;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

public final class SwipeCollector<T> implements FlowCollector {
    public final SwipeableState2<T> state;
    public final float threshold;

    public SwipeCollector(SwipeableState2<T> state, float threshold) {
        this.state = state;
        this.threshold = threshold;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Map map = (Map) obj;
        SwipeableState2<T> swipeableState2 = this.state;
        // The current value must have an anchor in the map, since the Float returned here is
        // unboxed.
        float currentOffset = SwipeCalculations.getOffset(swipeableState2.getCurrentValue(), map);
        // this.threshold fills the fifth computeTarget argument, the one
        // SwipeStateHolder.currentValue sets to 0.
        float targetOffset = SwipeCalculations.computeTarget(swipeableState2.offsetState.getValue().floatValue(), currentOffset, map.keySet(), (Function2) swipeableState2.thresholds.getValue(), this.threshold, ((Number) swipeableState2.velocityThreshold.getValue()).floatValue());
        // The lookup uses the boxed target, so a target that is not exactly a key yields null and
        // takes the fallback branch.
        Object target = map.get(Float.valueOf(targetOffset));
        Object collect;
        if (target != null && swipeableState2.confirmStateChange.invoke((T) target).booleanValue()) {
            androidx.compose.animation.core.AnimationSpec<Float> animationSpec = swipeableState2.animationSpec;
            SettleCollector settleCollector = new SettleCollector<>((T) target, swipeableState2, animationSpec);
            collect = swipeableState2.anchorsFlow.collect(settleCollector, continuation);
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (collect != coroutineSingletons) {
                collect = Unit.INSTANCE;
            }
            if (collect != coroutineSingletons) {
                collect = Unit.INSTANCE;
            }
        } else {
            // A refused or missing target animates back to the current value's anchor offset.
            collect = swipeableState2.animateInternalToOffset(currentOffset, swipeableState2.animationSpec, continuation);
            if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                collect = Unit.INSTANCE;
            }
        }
        return collect;
    }
}
