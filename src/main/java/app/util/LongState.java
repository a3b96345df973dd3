package app.util;

public interface LongState extends LongValueHolder, ValueState<Long> {
    @Override
    long a();

    /**
     * Takes a primitive long, so callers can write without boxing to Long.
     */
    void setRawValue(long value);
}
