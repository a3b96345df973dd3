package tormevan.app.ui.screens.phoneconfirmation

import android.os.SystemClock
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.camera.callbacks.LoginContinueCoroutine
import app.navigation.NavigationResultKey
import app.ui3.NavRoute
import app.ui3.NavigationController
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException
import tormevan.app.data.login.LoginRepository
import tormevan.app.data.user.User
import tormevan.app.ui.screens.login.LoginViewModel
import app.anchored.RouteEncoder
import kotlin.reflect.KProperty
import delegates.PropertyDelegate

private val argsAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PhoneConfirmationArgs::class.java)

/** The route argument: the full phone number and the seconds before the code can be resent. */
data class PhoneConfirmationArgs(val phone: String, val resendSeconds: Int)

fun phoneConfirmationRoute(args: PhoneConfirmationArgs): NavRoute.NavigateTo {
    val json = argsAdapter.toJson(args)
    return NavRoute.NavigateTo(
        "phoneConfirmationRoute/{argumentPlaceholder}".replace(
            "{argumentPlaceholder}", RouteEncoder.encode(json.replace("%", "%25").replace("+", "%2B"))
        )
    )
}

/**
 * The SMS code screen: the code, the resend countdown (on the elapsedRealtime clock, kept in the
 * saved state) and the login with the code. A verified phone goes back to the registration graph
 * as PhoneNumberVerifiedNavigationResult.
 */
class PhoneConfirmationViewModel(
    repository: LoginRepository,
    private val navigator: NavigationController,
    private val savedStateHandle: SavedStateHandle,
) : LoginViewModel(repository) {

    val args: PhoneConfirmationArgs = argsAdapter
        .fromJson(RouteEncoder.decode(savedStateHandle.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set")))!!
    val strings = repository.localizedStrings
    val code = MutableStateFlow("")
    val remainingSeconds = MutableStateFlow(0)
    val isLoading = MutableStateFlow(false)
    /** The key of the localized error shown under the code, or null. */
    val errorKey = MutableStateFlow<String?>(null)

    /** When the code may be resent, in elapsedRealtime milliseconds, kept in the saved state (0 until set). */
    @JvmField
    val endTime = PropertyDelegate({ savedStateHandle.get<Long>(END_TIME) ?: 0L }, { savedStateHandle[END_TIME] = it })

    // PhoneConfirmationStartup starts the countdown (PhoneConfirmationWatcher) and the code's observer.
    init {
        if (savedStateHandle.get<Long>(END_TIME) == null) {
            endTime.setValue(::endTime, SystemClock.elapsedRealtime() + args.resendSeconds * 1000L)
        }
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = PhoneConfirmationStartup(this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun onCodeChange(value: String) {
        code.value = value.filter { it.isDigit() }.take(CODE_LENGTH)
    }

    fun onBackClick() {
        navigator.navigate(NavRoute.NavigateUp)
    }

    fun onResendClick() {
        if (remainingSeconds.value > 0) return
        viewModelScope.launch {
            try {
                val seconds = repository.requestCode(args.phone)
                endTime.setValue(::endTime, SystemClock.elapsedRealtime() + seconds * 1000L)
                updateRemainingTime(endTime.getValue(this@PhoneConfirmationViewModel) as Long - SystemClock.elapsedRealtime(), this@PhoneConfirmationViewModel)
            } catch (e: Exception) {
                errorKey.value = "login_no_connection"
            }
        }
    }

    fun onConfirmClick() {
        if (code.value.isEmpty()) {
            errorKey.value = "phone_confirmation_code_empty"
            return
        }
        viewModelScope.launch {
            isLoading.value = true
            try {
                val user = LoginContinueCoroutine(this@PhoneConfirmationViewModel, args.phone, code.value)() as User
                // Back on the login screen; a rider without a name registers next.
                navigator.navigate(
                    NavRoute.NavRouteOptions(
                        "loginRoute", false,
                        NavRoute.NavArgument(
                            user.firstName.isNullOrEmpty(),
                            NavigationResultKey.PhoneNumberVerifiedNavigationResult.name,
                            "registrationGraph",
                        ),
                    )
                )
            } catch (e: HttpException) {
                errorKey.value = "phone_confirmation_wrong_code"
            } catch (e: java.io.IOException) {
                errorKey.value = "login_no_connection"
            } finally {
                isLoading.value = false
            }
        }
    }

    companion object {
        const val CODE_LENGTH = 6
        private const val END_TIME = "endTime"

        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(PhoneConfirmationViewModel::endTime)

        /** Shows [millis] (to the end of the countdown) as whole seconds, rounded up; none once passed. */
        @JvmStatic
        fun updateRemainingTime(millis: Long, vm: PhoneConfirmationViewModel) {
            vm.remainingSeconds.value = ((millis + 999) / 1000).coerceAtLeast(0).toInt()
        }
    }
}
