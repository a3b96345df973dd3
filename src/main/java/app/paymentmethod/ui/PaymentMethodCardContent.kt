/*
 * Draws a payment method's subtitle as one line of medium-weight text, limited to the row width
 * that the measured title leaves free.
 */
package app.paymentmethod.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.anchored.AppText
import app.theme.TextPrimary
import tormevan.app.data.payment.PaymentMethod

@Composable
fun PaymentMethodCardContent(
    maxWidth: Dp,
    titleWidth: Dp,
    paymentMethod: PaymentMethod
) {
    // Takes only the width left next to the title.
    val modifier = Modifier
        .widthIn(max = maxWidth - titleWidth)
        .padding(end = 6.dp)
    // Example: maxWidth 300.dp and a title of 120.dp cap the subtitle at 180.dp. The 6.dp end
    // padding sits inside that cap, so the text itself gets up to 174.dp, and longer text is cut
    // to one line.
    AppText(
        text = paymentMethod.subtitle,
        modifier = modifier,
        color = TextPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 22.sp,
        maxLines = 1,
    )
}
