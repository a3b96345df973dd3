/*
 * Helpers for summing integers, registering algorithms on a Bouncy Castle ConfigurableProvider,
 * storing and applying a value on a Compose Composer, and naming change-type codes.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class OperationUtils {

    /**
     * Plain int addition wraps on overflow: Integer.MAX_VALUE, 1, 0, 0 gives Integer.MIN_VALUE.
     */
    public static int sumOfFour(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    /**
     * The prefix stays in the caller's builder, and the algorithm is registered under that
     * builder's full text. The returned builder is new and holds only suffix.
     */
    public static StringBuilder appendAndRegister(StringBuilder builder, String prefix, ConfigurableProvider provider, String algorithm, String suffix) {
        builder.append(prefix);
        provider.addAlgorithm(algorithm, builder.toString());
        return new StringBuilder().append(suffix);
    }

    public static void failStubTwo(int param1, int param2, Class type) {
        throw null;
    }

    /**
     * group is stored, boxed, as the remembered value before setter is applied with changed.
     */
    public static void recordGroup(int group, Composer composer, int changed, Function2 setter) {
        composer.updateRememberedValue(group);
        composer.apply(changed, setter);
    }

    /**
     * Codes 1 to 3 map to names; any other code gives the text "null".
     */
    public static String changeTypeName(int changeType) {
        if (changeType == 1) {
            return "NONE";
        }
        if (changeType == 2) {
            return "ADDING";
        }
        if (changeType == 3) {
            return "REMOVING";
        }
        return "null";
    }
}
