/*
 * Parses JSON with a Moshi builder, rethrowing failures unwrapped. Also returns the current time
 * after a null check, ends a fixed sequence of Compose groups, and names backoff policy codes.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.squareup.moshi.Moshi;

import java.util.Date;

public final class MiscUtils {

    /**
     * Builds a fresh Moshi on every call and parses name with the adapter for proxyClass. Any
     * failure, including the checked IOException from fromJson, propagates as the original
     * throwable without wrapping.
     */
    public static <T> T invokeProxy(Moshi.Builder handler, Class<T> proxyClass, String name) {
        try {
            return handler.build().adapter(proxyClass).fromJson(name);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /** [invokeProxy] under the name the payment-method screen's charge reads it. */
    public static <T> T parse(Moshi.Builder handler, Class<T> proxyClass, String json) {
        return invokeProxy(handler, proxyClass, json);
    }


    /**
     * The unchecked cast lets a checked Throwable escape without a throws clause. The
     * RuntimeException return type is never produced; it only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T {
        throw (T) ex;
    }

    public static Date now(Object clock) {
        // getClass serves as a null check, so a null clock throws NullPointerException. Otherwise
        // the clock is ignored and a Date for the current time is returned.
        clock.getClass();
        return new Date();
    }

    /**
     * Runs the same end sequence as AlgorithmRegistry.resetGroups twice in a row, so the composer
     * must hold both nested sets of groups.
     */
    public static void resetComposer(Composer composer) {
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
    }

    /**
     * Any value other than 1 or 2, including 0, yields the four-letter text "null", not a null
     * reference.
     */
    public static String backoffPolicyName(int policy) {
        if (policy == 1) {
            return "EXPONENTIAL";
        }
        if (policy == 2) {
            return "LINEAR";
        }
        return "null";
    }
}
