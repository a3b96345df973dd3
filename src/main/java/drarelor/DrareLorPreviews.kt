package drarelor

import androidx.compose.runtime.Composable
import ui.animation.slide.p_2
import k6.i_2

object DrareLorPreviews {
    /**
     * Ignores both the p_2 receiver and the i_2 argument; renders the screen with its default view
     * model.
     */
    val drareLor: @Composable p_2.(i_2) -> Unit = { DrareLorScreen() }
}
