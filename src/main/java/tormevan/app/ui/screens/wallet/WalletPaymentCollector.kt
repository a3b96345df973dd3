/*
 * Collects the wallet model's loading flag and, once loading ends with a positive required amount,
 * switches the model into required-amount payment and launches it.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class WalletPaymentCollector<T>(val model: WalletViewModel) : FlowCollector<T> {
    /**
     * Each value must be a Boolean or the cast throws; true, meaning still loading, does nothing.
     */
    override suspend fun emit(value: T) {
        // Once loading is over, start paying the amount the wallet was opened for
        if (!(value as Boolean) && model.args.requiredAmount > 0L) {
            Snapshot.withMutableSnapshot {
                model.paymentState = WalletViewModel.WalletMode.PayRequiredAmount
                model.isRequiredAmountPayment = true
            }
            model.viewModelScope.launch { model.payRequiredAmount() }
        }
    }
}
