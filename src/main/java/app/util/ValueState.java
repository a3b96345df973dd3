package app.util;

import androidx.compose.runtime.State;

public interface ValueState<T> extends State<T> {
    /**
     * This is the write side, and reads come from State.
     */
    void setValue(T value);
}
