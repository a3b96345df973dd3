package unnamed;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;

import o1.m_2;

public final class StateUtils {

    public static int[] createValues() {
        return u.j0_2.d(8);
    }

    public static boolean evaluatePredicate(Modifier.Element element, Function1 predicate) {
        // A non-Boolean result throws ClassCastException, and a null result throws
        // NullPointerException when unboxed.
        return ((Boolean) predicate.invoke(element)).booleanValue();
    }

    /**
     * Codes 1 to 8 map to single letters; any other code throws NullPointerException.
     */
    public static String codeName(int code) {
        if (code == 1) {
            return "Y";
        }
        if (code == 2) {
            return "N";
        }
        if (code == 3) {
            return "U";
        }
        if (code == 4) {
            return "A";
        }
        if (code == 5) {
            return "C";
        }
        if (code == 6) {
            return "D";
        }
        if (code == 7) {
            return "R";
        }
        if (code == 8) {
            return "I";
        }
        throw null;
    }

    /**
     * The instance handed to updateRememberedValue is the same one returned.
     */
    public static m_2 createAndRegister(Composer composer) {
        m_2 holder = new m_2();
        composer.updateRememberedValue(holder);
        return holder;
    }

    public static void resetLayout(Composer composer) {
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
    }

    /**
     * States other than 1 to 3 return the string "null".
     */
    public static String lifecycleStateName(int state) {
        if (state == 1) {
            return "CONFIGURED";
        }
        if (state == 2) {
            return "STARTED";
        }
        if (state == 3) {
            return "RELEASED";
        }
        return "null";
    }

}
