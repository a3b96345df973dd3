package app.ui.components;

import androidx.compose.material3.ButtonDefaults;

import com.google.android.gms.internal.mlkit_vision_face_bundled.z5_2;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.ui.graphics.Color;

/**
 * Each subclass is a stateless singleton. It builds its colors from values read through
 * z5_2.s(composer) on every call.
 */
public abstract class ButtonColors {
    public abstract androidx.compose.material3.ButtonColors createColors(Composer composer);

    public static final class FilledButtonColors extends ButtonColors {
        public static final FilledButtonColors INSTANCE = new FilledButtonColors();

        @Override
        public final androidx.compose.material3.ButtonColors createColors(Composer composer) {
            composer.startReplaceableGroup(-585272451);
            PaddingValues contentPadding = ButtonDefaults.INSTANCE.getContentPadding();
            // The fourth argument is field j passed through Color.copy with 0.3f. The tonal and
            // outlined variants use 0.12f instead.
            androidx.compose.material3.ButtonColors defaultColors = ButtonDefaults.INSTANCE.buttonColors(z5_2.s(composer).k, z5_2.s(composer).j, z5_2.s(composer).k, Color.copy(z5_2.s(composer).j, 0.3f), composer, 0, 0);
            composer.endReplaceableGroup();
            return defaultColors;
        }
    }

    public static final class TonalButtonColors extends ButtonColors {
        public static final TonalButtonColors INSTANCE = new TonalButtonColors();

        @Override
        public final androidx.compose.material3.ButtonColors createColors(Composer composer) {
            composer.startReplaceableGroup(-1339122933);
            PaddingValues contentPadding = ButtonDefaults.INSTANCE.getContentPadding();
            // Unlike the filled variant, the third argument repeats the first field, b, without
            // passing it through Color.copy.
            androidx.compose.material3.ButtonColors defaultColors = ButtonDefaults.INSTANCE.buttonColors(z5_2.s(composer).b, z5_2.s(composer).g, z5_2.s(composer).b, Color.copy(z5_2.s(composer).g, 0.12f), composer, 0, 0);
            composer.endReplaceableGroup();
            return defaultColors;
        }
    }

    public static final class OutlinedButtonColors extends ButtonColors {
        public static final OutlinedButtonColors INSTANCE = new OutlinedButtonColors();

        @Override
        public final androidx.compose.material3.ButtonColors createColors(Composer composer) {
            composer.startReplaceableGroup(-533923906);
            PaddingValues contentPadding = ButtonDefaults.INSTANCE.getContentPadding();
            // Only this variant also passes its third argument through Color.copy, applied to field o
            // with 0.12f.
            androidx.compose.material3.ButtonColors defaultColors = ButtonDefaults.INSTANCE.buttonColors(z5_2.s(composer).o, z5_2.s(composer).j, Color.copy(z5_2.s(composer).o, 0.12f), Color.copy(z5_2.s(composer).g, 0.12f), composer, 0, 0);
            composer.endReplaceableGroup();
            return defaultColors;
        }
    }
}
