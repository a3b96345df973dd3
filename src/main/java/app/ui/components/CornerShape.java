package app.ui.components;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.PaddingValuesImpl;

/**
 * Subclasses supply both a shape and a spacing value. The default subclass is a stateless
 * singleton.
 */
public abstract class CornerShape {
    public abstract PaddingValues createShape(Composer composer);

    public abstract float getSpacing();

    public static final class DefaultCornerShape extends CornerShape {
        public static final DefaultCornerShape INSTANCE = new DefaultCornerShape();
        public static final float spacing = 12;

        @Override
        public final float getSpacing() {
            return spacing;
        }

        @Override
        public final PaddingValues createShape(Composer composer) {
            // The startReplaceableGroup and endReplaceableGroup calls bracket the shape creation. Keep them paired if steps are added
            // between them.
            composer.startReplaceableGroup(-982635024);
            float radius = 16;
            // The same value, 16, is passed for all four arguments.
            PaddingValues shape = new PaddingValuesImpl(radius, radius, radius, radius);
            composer.endReplaceableGroup();
            return shape;
        }
    }
}
