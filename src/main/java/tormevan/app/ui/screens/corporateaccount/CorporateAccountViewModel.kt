/*
 * Holds the form state for one corporate account. It decodes the route arguments, fetches the
 * account response, and seeds inputValues and the payment method from that response. It recomputes
 * isFormValid whenever the payment method or a field changes. The payment method lives in
 * SavedStateHandle and reaches validatePaymentMethod through a snapshotFlow, while field edits
 * arrive through onValueChange.
 */
package tormevan.app.ui.screens.corporateaccount

import unnamed.MiscUtils
import app.anchored.RouteEncoder
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import app.api.AppConfigFetcher
import com.squareup.moshi.Moshi
import requests.RequestLauncher
import app.fetch.Fetcher
import app.ui3.NavRoute
import payment.coroutines.SaveCorporateAccountBlock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import app.ui3.NavigationController
import payment.coroutines.PaymentRepository
import tormevan.app.data.payment.CorporateAccountResponse
import tormevan.app.data.payment.CorporatePaymentMethod

internal class CorporateAccountViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: AppConfigFetcher,
    private val service: PaymentRepository,
    private val config : NavigationController,
    private val dispatcher : RequestLauncher
) : ViewModel() {
    
    companion object {
        /**
         * An empty id and name mark that nothing has been chosen; comparing against this value
         * drives both the seeding from the server and the validation shortcut.
         */
        val DEFAULT_PAYMENT_METHOD = CorporatePaymentMethod("", "")
    }
    
    /**
     * Throws when the route did not put encoded arguments under argumentPlaceholder, so the view
     * model cannot be built without them.
     */
    private val args: CorporateAccountArgs = run {
        val encodedArgs = savedStateHandle.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set")
        MiscUtils.invokeProxy(Moshi.Builder(), CorporateAccountArgs::class.java,
            RouteEncoder.decode(encodedArgs))
    }
    
    @OptIn(SavedStateHandleSaveableApi::class)
    private var _paymentMethod by savedStateHandle.saveable(init = DefaultValueProvider)
    /**
     * Each new value is validated before it is emitted; WhileSubscribed(5000) keeps the upstream
     * running for five seconds after the last collector leaves.
     */
    internal val paymentMethod = snapshotFlow { _paymentMethod }
        .onEach { validatePaymentMethod(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), DEFAULT_PAYMENT_METHOD)
    /**
     * A plain map, not observable: edits reach validation only through onValueChange.
     */
    internal val inputValues = mutableMapOf<String, String>()
    
    private val corporateAccountResponseFlow = Fetcher<CorporateAccountResponse>(
        fetchFn = { service.corporateAccount(args.corporateAccountId) },
        dispatcher = service.dispatcher,
        onUnauthorized = { service.refreshCorporateAccounts() }
    )
    
    internal val corporateAccountResponse = corporateAccountResponseFlow.flow
        .filterNotNull()
        .onEach { response ->
            // Fields start out with the values stored on the server
            if (inputValues.isEmpty()) {
                response.fields.forEach { inputValues[it.key] = it.value }
            }
            // Only the empty marker is replaced, so a method already picked or restored from saved
            // state is kept when the response arrives again.
            if (paymentMethod.value == DEFAULT_PAYMENT_METHOD
                && response.defaultPaymentMethod != null
            ) {
                // Writing inside a mutable snapshot applies the change at once, so snapshotFlow
                // sees it and validation runs again.
                Snapshot.withMutableSnapshot {
                    _paymentMethod = response.defaultPaymentMethod
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    private val isFormValidState = MutableStateFlow(false)
    internal val isFormValid = isFormValidState.asStateFlow()

    private val hasPaymentMethodErrorState = MutableStateFlow(false)
    internal val hasPaymentMethodError = hasPaymentMethodErrorState.asStateFlow()

    internal fun validatePaymentMethod(paymentMethod: CorporatePaymentMethod) {
        if (paymentMethod == DEFAULT_PAYMENT_METHOD) {
            isFormValidState.value = false
        } else {
            // Without a loaded response nothing is checked, and isFormValid keeps its last value.
            val response = corporateAccountResponse.value ?: return
            var isFormValid = true
            // Stays true while every entered value equals the stored one
            var isSamePaymentMethod = true
            response.fields.forEach { field ->
                val value = inputValues[field.key]
                // return@forEach skips to the next field, so a field that fails is also left out
                // of the same-values comparison.
                if (value.isNullOrEmpty()) {
                    if (field.required) {
                        isFormValid = false
                        return@forEach
                    }
                } else {
                    val minLength = field.minLength
                    // Example: with minLength 3, the text "ab" fails; an empty optional field
                    // never reaches this length check.
                    if (minLength != null && value.length < minLength) {
                        isFormValid = false
                        return@forEach
                    }
                }
                if (args.corporateAccountId != null && isSamePaymentMethod) {
                    isSamePaymentMethod = value ==
                            response.fields.firstOrNull { it.key == field.key }?.value
                }
            }
            
            // With an account id, a method different from the stored default makes the form valid,
            // and otherwise unchanged fields make it invalid; without an id, or when a field
            // changed, the field checks decide.
            if (args.corporateAccountId != null && paymentMethod.id !=
                response.defaultPaymentMethod?.id) {
                isFormValidState.value = true
            } else if (args.corporateAccountId != null && isSamePaymentMethod) {
                isFormValidState.value = false
            } else {
                isFormValidState.value = isFormValid
            }
        }
    }

    /** The screen's strings. */
    internal fun strings() = repository.localizedStrings()

    /** A field's new text, then the form is checked again. */
    internal fun onValueChange(key: String, value: String) {
        inputValues[key] = value
        validatePaymentMethod(paymentMethod.value)
    }

    /**
     * Saves the form (SaveCorporateAccountBlock): the fields as metadata and the chosen payment
     * method's bank; the screen closes once the server took it, and a failure goes to [dispatcher].
     */
    internal fun save() {
        // The payment method is read once here, while the fields are copied only when the request
        // lambda runs.
        val method = paymentMethod.value
        dispatcher.launchRequest(
            viewModelScope,
            request = { SaveCorporateAccountBlock(service, args.corporateAccountId, inputValues.toMap(), method.name, method.id)() },
            onSuccess = { config.navigate(NavRoute.NavigateUp) },
        )
    }
}
