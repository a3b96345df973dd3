/*
 * Builds an es.f0_2 from a name and rotation and then applies a label and flag to it through k.
 * Separately, runs two l3_2.b updates on two composers and then reads the first composer's m.
 */
package unnamed;

import app.util.Composer;
import app.util.l3_2;
import app.util.r1_2;

import l3.g_2$a_2$d;
import l3.g_2$a_2$f;

public final class EntryFactory {

    public static es.f0_2 newNamedEntry(String name, int rotationDegrees, String lensLabel, boolean isMock) {
        es.f0_2 watermark = new es.f0_2(name, rotationDegrees);
        watermark.k(lensLabel, isMock);
        return watermark;
    }

    /**
     * The policy update on composer runs before the context update on outer, and m is read only
     * after both have run.
     */
    public static boolean applyAndCheck(Composer composer, j3.d0_2 policy, g_2$a_2$d layoutAction, Composer outer, r1_2 context, g_2$a_2$f contextAction) {
        l3_2.b(composer, policy, layoutAction);
        l3_2.b(outer, context, contextAction);
        return composer.m();
    }
}
