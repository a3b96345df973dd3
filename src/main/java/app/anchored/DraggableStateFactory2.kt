/*
 * A factory function that builds a BottomSheetState from the stored layout, animation spec and
 * confirmation callback. It then sets the density through a property after construction.
 */
package app.anchored

import app.ui.BottomSheetStateSource

public class DraggableStateFactory2(val layout: BottomSheetStateSource, val density: Density, val animationSpec: AnimationSpec<Float>, val confirmValueChange: Function1<BottomSheetStateSource, kotlin.Boolean>): Function0<Any?> {
    override fun invoke(): Any? {
        return BottomSheetState(
            layout = layout,
            animationSpec = animationSpec,
            confirmValueChange = confirmValueChange,
        ).apply {
            // The qualified this reads the factory's density rather than the new state's own
            // property.
            this.density = this@DraggableStateFactory2.density
        }
    }
}
