package tv

import androidx.compose.runtime.Composable
import k6.i_2

/**
 * Ignores its argument; the screen supplies its own default view model.
 */
val previewContent = @Composable { it: i_2 -> PaymentSuccessScreen() }
