/*
 * Supplies the animated screen lambda for the promo code destination; it ignores both its scope
 * and back stack entry and shows PromoCodeScreens.Preview.
 */
package promocode

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import tormevan.app.ui.screens.sahrepromocode.PromoCodeScreens

internal object PromoCodeComposables {
    val screenContent: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit =
        { _, _ ->
            PromoCodeScreens.Preview()
        }
}
