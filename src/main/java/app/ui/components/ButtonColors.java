/*
 * Supplies button colour sets through three singleton variants. Each createColors call runs
 * between composer.e, with its own fixed key, and composer.H. It reads four theme colours through
 * z5_2.s(composer) and passes them to e0_2.a. The variants differ only in which theme fields they
 * pick and the factor given to z_2.c.
 */
package app.ui.components;

import app.ui.e0_2;
import app.ui.z0_2;

import com.google.android.gms.internal.mlkit_vision_face_bundled.z5_2;

import app.util.Composer;

import p1.f1_2;

import w2.z_2;

public abstract class ButtonColors {
    public abstract z0_2 createColors(Composer composer);

    public static final class FilledButtonColors extends ButtonColors {
        public static final FilledButtonColors INSTANCE = new FilledButtonColors();

        @Override
        public final z0_2 createColors(Composer composer) {
            composer.e(-585272451);
            f1_2 contentPadding = e0_2.a;
            // Filled uses k, j, k, and then j passed through z_2.c with 0.3.
            z0_2 defaultColors = e0_2.a(z5_2.s(composer).k, z5_2.s(composer).j, z5_2.s(composer).k, z_2.c(z5_2.s(composer).j, 0.3f), composer, 0, 0);
            composer.H();
            return defaultColors;
        }
    }

    public static final class TonalButtonColors extends ButtonColors {
        public static final TonalButtonColors INSTANCE = new TonalButtonColors();

        @Override
        public final z0_2 createColors(Composer composer) {
            composer.e(-1339122933);
            f1_2 contentPadding = e0_2.a;
            // Tonal uses b, g, b, and then g passed through z_2.c with 0.12.
            z0_2 defaultColors = e0_2.a(z5_2.s(composer).b, z5_2.s(composer).g, z5_2.s(composer).b, z_2.c(z5_2.s(composer).g, 0.12f), composer, 0, 0);
            composer.H();
            return defaultColors;
        }
    }

    public static final class OutlinedButtonColors extends ButtonColors {
        public static final OutlinedButtonColors INSTANCE = new OutlinedButtonColors();

        @Override
        public final z0_2 createColors(Composer composer) {
            composer.e(-533923906);
            f1_2 contentPadding = e0_2.a;
            // Outlined is the only variant whose third colour is also derived, o with 0.12; its
            // fourth colour is g with 0.12.
            z0_2 defaultColors = e0_2.a(z5_2.s(composer).o, z5_2.s(composer).j, z_2.c(z5_2.s(composer).o, 0.12f), z_2.c(z5_2.s(composer).g, 0.12f), composer, 0, 0);
            composer.H();
            return defaultColors;
        }
    }
}
