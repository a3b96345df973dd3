/*
 * Answer to deleting a payment method: status, error message and newly selected method.
 */
package tormevan.app.data.payment

import tormevan.app.data.vehicle.SelectedPaymentMethod

data class DeletePaymentMethodResponse(
    @JvmField val status: Int,
    @JvmField val errorMessage: String?,
    @JvmField val selectedPaymentMethod: SelectedPaymentMethod?
)
