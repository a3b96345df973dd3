/*
 * Lays out a payment method row's title and subtitle, each forced to left-to-right direction. The
 * title writes its measured pixel width into shared int state. That width is turned into dp and
 * used to limit the subtitle.
 */
package app.paymentmethod.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import tormevan.app.data.payment.PaymentMethod

@Composable
fun PaymentMethodItemContent(
    paymentMethod: PaymentMethod,
    maxWidth: Dp
) {
    // Width of the title in pixels, measured when it is laid out.
    val titleWidthState = remember { mutableIntStateOf(1) }
    // Reading intValue here makes the row recompose once the title reports its width. Until then
    // the state holds 1 px, so the subtitle briefly gets nearly all of maxWidth. Example: 240 px
    // at density 2 becomes 120.dp.
    val titleWidth = with(LocalDensity.current) { titleWidthState.intValue.toDp() }
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        PaymentMethodLogo(titleWidthState, paymentMethod)
    }
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        PaymentMethodCardContent(maxWidth, titleWidth, paymentMethod)
    }
}
