/*
 * Exposes PaymentSuccessScreen as destination content, ignoring the back stack entry.
 */
package tv

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

val previewContent = @Composable { it: NavBackStackEntry -> PaymentSuccessScreen() }
