/*
 * Supplies navigation content that ignores the back stack entry and shows DeleteAccountScreen.
 */
package wu

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object DeleteAccountComposables {
    val deleteAccountContentLambda: @Composable (NavBackStackEntry) -> Unit = {
        DeleteAccountScreen()
    }
}
