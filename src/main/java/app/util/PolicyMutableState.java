/*
 * Composition local that, given a previous ValueState, writes the new value into it and returns
 * that same object. In any other case it builds a new state by passing the value and the stored
 * policy to z5_2.v.
 */
package app.util;

import com.google.android.gms.internal.mlkit_vision_face_bundled.z5_2;

public final class PolicyMutableState<T> extends ProvidableLocal<T> {
    public final EqualityPolicy<T> policy;

    public PolicyMutableState(EqualityPolicy<T> policy, fr.a_2<? extends T> defaultFactory) {
        super(defaultFactory);
        this.policy = policy;
    }

    @Override
    public final ReadableState<T> a(T value, ReadableState<? extends T> previous) {
        if (previous != null && (previous instanceof ValueState)) {
            ((ValueState) previous).setValue(value);
            // Returning the same object means no new state is created for this update.
            return (ReadableState<T>) previous;
        }
        return (ReadableState<T>) z5_2.v(value, this.policy);
    }
}
