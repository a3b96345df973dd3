/*
 * Builds the open-stream slide transitions for a navigation scope, in untyped and generic forms
 * that share one timed, standard-eased spec.
 */
package app.stream;

import ui.animation.slide.StreamTransition;
import ui.animation.slide.TypedStreamTransition;
import ui.animation.slide.StreamOffset;
import ui.animation.slide.TypedStreamOffset;
import ui.animation.slide.NavTransitionScope;

import motion.AnimationSpecs;
import motion.Easings;

public final class StreamFactoryKt {
    // Both transitions run for 300 ms with no delay.

    public static StreamTransition openStream(NavTransitionScope scope, int t) {
        return scope.openTransition(t, AnimationSpecs.timed(300, 0, Easings.STANDARD, 2), StreamOffset.INSTANCE);
    }

    public static final <T> TypedStreamTransition openTypedStream(NavTransitionScope<T> scope, int t) {
        // Differs from openStream only in the typed scope call and offset singleton, so any timing
        // change must be made in both methods.
        return scope.openTypedTransition(t, AnimationSpecs.timed(300, 0, Easings.STANDARD, 2), TypedStreamOffset.INSTANCE);
    }
}
