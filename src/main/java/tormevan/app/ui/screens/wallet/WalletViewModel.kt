package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import tormevan.app.data.payment.WalletResponse

@OptIn(SavedStateHandleSaveableApi::class)
class WalletViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Saveable states are kept in the SavedStateHandle, so they outlive process recreation. -1
     * matches WalletArgs' default requiredAmount.
     */
    var requiredAmountMutableState by savedStateHandle.saveable { mutableIntStateOf(-1) }
    var controlFlowMutableState by savedStateHandle.saveable { mutableStateOf(WalletState.None) }
    var needAddCardMutableState by savedStateHandle.saveable { mutableStateOf(false) }
    var flagMutableState by savedStateHandle.saveable { mutableStateOf(false) }
    var countMutableState by savedStateHandle.saveable { mutableIntStateOf(0) }
    /**
     * Not stored in the handle, so it starts from WalletResponseState() again after recreation.
     */
    val walletResponseMutableState = MutableStateFlow(WalletResponseState())

    /**
     * last4 takes cardActive only when card is present. Otherwise it is set to null, clearing any
     * earlier value.
     */
    fun onResponse(response: WalletResponse) {
        walletResponseMutableState.update {
            it.copy(
                last4 = response.cardActive.takeIf { response.card != null },
            )
        }
    }

    enum class WalletState {
        None,
        NotNullBalanceNoCard,
        NotNullBalanceWithCard,
        ZeroBalance,
    }
}
