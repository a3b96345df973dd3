/*
 * Equality policy whose b reports every pair as unequal, even an object compared with itself;
 * INSTANCE is the shared copy.
 */
package app.util;

public final class NeverEqualPolicy implements EqualityPolicy<Object> {
    public static final NeverEqualPolicy INSTANCE = new NeverEqualPolicy();

    @Override
    public final void a() {
    }

    @Override
    public final boolean b(Object first, Object second) {
        return false;
    }

    @Override
    public final String toString() {
        return "NeverEqualPolicy";
    }
}
