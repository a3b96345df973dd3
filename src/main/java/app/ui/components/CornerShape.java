/*
 * Describes a shape created inside a composition plus a spacing value. DefaultCornerShape, a
 * singleton, gives a spacing of 12.
 */
package app.ui.components;

import app.util.Composer;

import p1.f1_2;

public abstract class CornerShape {
    public abstract f1_2 createShape(Composer composer);

    public abstract float getSpacing();

    public static final class DefaultCornerShape extends CornerShape {
        public static final DefaultCornerShape INSTANCE = new DefaultCornerShape();
        public static final float spacing = 12;

        @Override
        public final float getSpacing() {
            return spacing;
        }

        @Override
        public final f1_2 createShape(Composer composer) {
            composer.e(-982635024);
            float radius = 16;
            // A new f1_2 with all four values set to 16 is built on every call, between composer.e
            // and composer.H.
            f1_2 shape = new f1_2(radius, radius, radius, radius);
            composer.H();
            return shape;
        }
    }
}
