package app.anchored;

import java.util.concurrent.CancellationException;

/**
 * Cancellation exception that does not capture a stack trace.
 */
public final class LightCancellationException extends CancellationException {
    /**
     * Skips the stack walk so frequent cancellations stay cheap; the trace is always empty.
     */
    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
