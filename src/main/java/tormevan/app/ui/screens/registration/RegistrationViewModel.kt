package tormevan.app.ui.screens.registration

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.home.HomeRouteKt.homeRoute
import app.ui3.NavRoute
import app.ui3.NavigationController
import countries.Country
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import retrofit2.HttpException
import tormevan.app.data.login.LoginRepository
import tormevan.app.ui.screens.login.LoginViewModel
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationArgs
import tormevan.app.ui.screens.phoneconfirmation.phoneConfirmationRoute
import java.util.Locale
import kotlin.reflect.KProperty

/**
 * The registration graph's view model, shared by its screens: the phone number with its country
 * (login screen), and the new rider's name (registration screen). The picked country and the
 * verified phone come back as results in the graph entry's handle.
 */
class RegistrationViewModel(
    repository: LoginRepository,
    internal val navigator: NavigationController,
    savedStateHandle: SavedStateHandle,
) : LoginViewModel(repository) {

    val strings = repository.localizedStrings
    private val defaultCountry =
        Country.values().firstOrNull { it.isoCode == Locale.getDefault().country } ?: Country.BELGIUM
    /** The phone number's country; RegistrationWatcher sets the one picked on the country screen. */
    val country = MutableStateFlow(defaultCountry)
    val phone = MutableStateFlow("")
    val firstName = MutableStateFlow("")
    val lastName = MutableStateFlow("")
    val isLoading = MutableStateFlow(false)
    /** The key of the localized error shown under the form, or null. */
    val errorKey = MutableStateFlow<String?>(null)

    // RegistrationStartup starts the watchers of the country, the fields and the verified phone.
    init {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = RegistrationStartup(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** A result the other screens send to the graph entry's handle (NavigationController.sendResult). */
    @OptIn(ExperimentalCoroutinesApi::class)
    internal fun <T> graphResult(name: String): Flow<T> = flow {
        // The navigator gets the NavHost's stack once the NavHost is shown, after this view model is made.
        while (navigator.controller == null) delay(50)
        emitAll(navigator.results(GRAPH_ROUTE).flatMapLatest { it.getStateFlow<T?>(name, null) }.filterNotNull())
    }

    fun onPhoneChange(value: String) {
        phone.value = value.filter { it.isDigit() }
    }

    fun onCountryClick() {
        navigator.navigate(NavRoute.NavigateTo("chooseCountryRoute"))
    }

    /** Asks for the SMS code, then opens the code screen for the full number. */
    fun onContinueClick() {
        val number = country.value.dialCode + phone.value.trimStart('0')
        if (phone.value.isEmpty()) {
            errorKey.value = "login_phone_empty"
            return
        }
        viewModelScope.launch {
            isLoading.value = true
            try {
                val resendSeconds = repository.requestCode(number)
                navigator.navigate(phoneConfirmationRoute(PhoneConfirmationArgs(number, resendSeconds)))
            } catch (e: HttpException) {
                errorKey.value = "login_phone_invalid"
            } catch (e: java.io.IOException) {
                errorKey.value = "login_no_connection"
            } finally {
                isLoading.value = false
            }
        }
    }

    fun onNameChange(first: String, last: String) {
        firstName.value = first
        lastName.value = last
    }

    /** Saves the new rider's name, then goes home. */
    fun onRegisterClick() {
        if (firstName.value.isBlank() || lastName.value.isBlank()) {
            errorKey.value = "registration_name_empty"
            return
        }
        viewModelScope.launch {
            isLoading.value = true
            try {
                repository.register(firstName.value.trim(), lastName.value.trim())
                navigator.navigate(homeRoute())
            } catch (e: Exception) {
                errorKey.value = "registration_failed"
            } finally {
                isLoading.value = false
            }
        }
    }

    /** Closes the registration error, so the rider can try again. */
    fun onErrorDismiss() {
        errorKey.value = null
    }

    /** Starts over from the phone number. */
    fun onStartOver() {
        navigator.navigate(NavRoute.NavRouteOptions("loginRoute", false))
    }

    companion object {
        const val GRAPH_ROUTE = "registrationGraph"
        const val SELECTED_COUNTRY = "selectedCountry"
        const val REGISTRATION_ROUTE = "registrationRoute"

        /** Read by RegistrationStartup; this view model keeps no property in a delegate. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = emptyArray()
    }
}
