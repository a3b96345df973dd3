/*
 * Zero-argument click handler that passes its stored payment method to the callback it was built
 * with.
 */
package app.paymentmethod.ui

import tormevan.app.data.payment.PaymentMethod

class MethodSelectAction(
    val callback: (PaymentMethod) -> Unit,
    val paymentMethod: PaymentMethod,
) : () -> Unit {
    override fun invoke() {
        callback(paymentMethod)
    }
}
