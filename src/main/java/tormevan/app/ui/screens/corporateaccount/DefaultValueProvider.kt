/*
 * Creates the saveable payment-method state at the empty DEFAULT_PAYMENT_METHOD, so the view model
 * can tell that nothing is chosen yet.
 */
package tormevan.app.ui.screens.corporateaccount

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import tormevan.app.data.payment.CorporatePaymentMethod

internal object DefaultValueProvider: () -> MutableState<CorporatePaymentMethod> {
    override fun invoke(): MutableState<CorporatePaymentMethod> =
        mutableStateOf(CorporateAccountViewModel.DEFAULT_PAYMENT_METHOD)
}
