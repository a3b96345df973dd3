/*
 * Fixed lookups from codes to letters and state names, a predicate check on a modifier element, a
 * holder that is handed to a composer through E0, and a fixed end sequence on a composer.
 */
package unnamed;

import androidx.compose.ui.Modifier;

import app.util.Composer;

import fr.l_2;

import o1.m_2;

public final class StateUtils {

    /**
     * Returns whatever u.j0_2.d produces for the fixed argument 8.
     */
    public static int[] createValues() {
        return u.j0_2.d(8);
    }

    /**
     * The result is cast to Boolean and unboxed, so a non-Boolean result throws ClassCastException
     * and a null result throws NullPointerException.
     */
    public static boolean evaluatePredicate(Modifier.b_2 element, l_2 predicate) {
        return ((Boolean) predicate.invoke(element)).booleanValue();
    }

    /**
     * Codes 1 to 8 map to single letters, so 4 gives "A". Any other code reaches throw null, which
     * raises NullPointerException.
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
     * The same new instance is passed to E0 and returned, so the caller and the composer share it.
     */
    public static m_2 createAndRegister(f2.j_2 composer) {
        m_2 holder = new m_2();
        composer.E0(holder);
        return holder;
    }

    public static void resetLayout(Composer composer) {
        composer.H();
        composer.H();
        composer.I();
        composer.H();
        composer.H();
    }

    /**
     * Codes outside 1 to 3 return the text "null".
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
