/*
 * Answer to selecting a payment method: a status and the selected method.
 */
package tormevan.app.data.payment

import tormevan.app.data.vehicle.SelectedPaymentMethod

data class SetPaymentMethodAsSelectedResponse(
    @JvmField val status: Int,
    @JvmField val selectedPaymentMethod: SelectedPaymentMethod
)
