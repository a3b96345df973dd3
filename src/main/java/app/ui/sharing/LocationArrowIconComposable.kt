/*
 * Composable function value that draws the location arrow slide drawable, tinted with the icon
 * tint colour from the app theme.
 */
package app.ui.sharing

import androidx.compose.runtime.Composer
import theme.LocalAppColors

internal object LocationArrowIconComposable : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val painter = o3.d_2.a(yoio.app.R.drawable.ic_location_arrow_slide, p1)
            p1.startReplaceableGroup(-438133036)
            // The tint is read from LocalAppColors inside its own replaceable group, so it follows
            // whichever colours are provided above this call.
            val colors = p1.consume(LocalAppColors)
            p1.endReplaceableGroup()
            a2.h3_2.b(painter, null, null, colors.iconTint, p1, 56, 4)
        }
    }
}
