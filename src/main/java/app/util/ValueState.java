package app.util;

public interface ValueState<T> extends ReadableState<T> {
    /**
     * This is the write side, and reads come from ReadableState.
     */
    void setValue(T value);
}
