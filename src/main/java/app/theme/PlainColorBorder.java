package app.theme;

import w2.z_2;

public final class PlainColorBorder extends ColorBorderProvider {
        /**
         * Shared instance using z_2.j with width 0.0f on every side.
         */
        public static final PlainColorBorder instance = new PlainColorBorder();

    public PlainColorBorder() {
            super(z_2.j, 0.0f);
        }
}
