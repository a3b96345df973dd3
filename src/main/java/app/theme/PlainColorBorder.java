package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public final class PlainColorBorder extends ColorBorderProvider {
        /**
         * Shared instance using Color.Transparent (packed 0x00000000) with width 0.0f on every side.
         */
        public static final PlainColorBorder instance = new PlainColorBorder();

    public PlainColorBorder() {
            super(ColorKt.Color(0x00000000L), 0.0f);
        }
}
