/*
 * Long-typed state with a primitive getter and a primitive raw setter.
 */
package app.util;

public interface LongState extends androidx.compose.runtime.LongState, ValueState<Long> {
    @Override
    long getLongValue();

    void setRawValue(long value);
}
