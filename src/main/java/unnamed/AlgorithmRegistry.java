/*
 * Small helpers for building strings, registering algorithms with a Bouncy Castle
 * ConfigurableProvider, and closing Compose groups; the methods share no state.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class AlgorithmRegistry {

    /**
     * Writes into the caller's builder, so the appended message stays there afterwards. A null
     * message is appended as "null". The whole builder text is returned.
     */
    public static String appendMessage(Exception ex, StringBuilder builder) {
        builder.append(ex.getMessage());
        return builder.toString();
    }

    /**
     * A null a throws NullPointerException from the StringBuilder constructor, while null b, c or
     * d is appended as "null".
     */
    public static String concatFour(String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    /**
     * Registers the OID mapping first, then returns a fresh builder seeded only with suffix;
     * suffix plays no part in the registration.
     */
    public static StringBuilder registerOid(ConfigurableProvider provider, String algorithm, ASN1ObjectIdentifier oid, String name, String suffix) {
        provider.addAlgorithm(algorithm, oid, name);
        return new StringBuilder().append(suffix);
    }

    public static void noop() {
    }


    /**
     * Ends groups in a fixed order: replaceable, node, replaceable, replaceable. The composer must
     * have opened matching groups in that nesting, or its group stack falls out of balance.
     */
    public static void resetGroups(Composer composer) {
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
    }
}
