package promocode

import androidx.compose.runtime.Composable
import ui.animation.slide.p_2
import k6.i_2
import tormevan.app.ui.screens.sahrepromocode.PromoCodeScreens

internal object PromoCodeComposables {
    /**
     * Ignores both arguments and always renders PromoCodeScreens.Preview.
     */
    val screenContent: @Composable (p_2, i_2) -> Unit =
        { _, _ ->
            PromoCodeScreens.Preview()
        }
}
