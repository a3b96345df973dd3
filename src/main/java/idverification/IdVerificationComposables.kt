/*
 * Provides a navigation dialog lambda that ignores its back stack entry and shows
 * IdVerificationRequired.
 */
package idverification

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal object IdVerificationComposables {
    val dialogContent: @Composable (NavBackStackEntry) -> Unit =
        { _ ->
            IdVerificationRequired()
        }
}
