/*
 * Draws a payment method's title as one line of medium-weight text and reports its measured width
 * through the given int state.
 */
package app.paymentmethod.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.anchored.AppText
import app.theme.TextPrimary
import tormevan.app.data.payment.PaymentMethod

@Composable
fun PaymentMethodLogo(
    state: MutableIntState,
    paymentMethod: PaymentMethod
) {
    // Keying remember on state keeps one callback across recompositions. A new callback is built
    // only when a different state object is passed in.
    val onSizeChanged = remember(state) { IntStateUpdater(state) }
    val modifier = Modifier.onSizeChanged(onSizeChanged)
    AppText(
        text = paymentMethod.title,
        modifier = modifier,
        color = TextPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 22.sp,
        maxLines = 1,
    )
}
