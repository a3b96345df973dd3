/*
 * Puts a payment method's row content into a RowContainer and passes down the maximum width from
 * the enclosing BoxWithConstraints.
 */
package app.paymentmethod.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import app.anchored.RowContainer
import tormevan.app.data.payment.PaymentMethod

@Composable
fun BoxWithConstraintsScope.PaymentMethodSurface(paymentMethod: PaymentMethod) {
    val maxWidth = this.maxWidth
    RowContainer {
        PaymentMethodItemContent(paymentMethod, maxWidth)
    }
}
