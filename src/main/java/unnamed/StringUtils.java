/*
 * String concatenation helpers, one of which also registers an algorithm on a Bouncy Castle
 * provider.
 */
package unnamed;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class StringUtils {

    /**
     * The float uses Java's default formatting: "w=", 1.5f and "px" give "w=1.5px".
     */
    public static String concatWithFloat(String prefix, float value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }


    /**
     * Only algorithm and keyPrefix are registered; the returned text is algorithmType followed
     * directly by oid.
     */
    public static String registerAlgorithm(ConfigurableProvider provider, String algorithm, String keyPrefix, String algorithmType, String oid) {
        provider.addAlgorithm(algorithm, keyPrefix);
        return algorithmType + oid;

    }

    public static void failStub(Object expected, int flag, int args, int bytes) {
        throw null;
    }
}
