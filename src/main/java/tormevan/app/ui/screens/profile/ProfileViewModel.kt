package tormevan.app.ui.screens.profile

import androidx.lifecycle.viewModelScope
import app.api.AccountRepository
import app.api.AppConfigFetcher
import app.api.getProfile
import app.api.saveMarketingConsent
import app.api.updateProfile
import app.localization.LocalizedStrings
import app.orders.RepositoryHolder
import app.ui.base.BaseViewModel
import app.ui.base.Container
import app.ui3.NavRoute
import app.ui3.NavigationController
import core.InputFieldState
import app.flashlight.ScanIdRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import tormevan.app.data.user.Profile

/**
 * The profile (route profileRoute): the rider's name and e-mail, which Save sends to the server,
 * the phone number, the marketing consent switch and the rows to the language, legal documents,
 * document verification, delete card, logout and delete account.
 */
class ProfileViewModel(
    val accountRepository: AccountRepository,
    val userRepository: RepositoryHolder,
    val localizationManager: AppConfigFetcher,
    val navigator: NavigationController
) : BaseViewModel<ProfileState>() {

    // Each time the screen starts collecting, ProfileStartup loads the profile and starts the watchers.
    @Suppress("UNCHECKED_CAST")
    override val container = Container(viewModelScope, ProfileState(), { context ->
        CoroutineScope(context).launch(block = ProfileStartup(this, null) as suspend CoroutineScope.() -> Unit)
    })

    val uiState: StateFlow<ProfileState>
        get() = state

    /** The profile as the server last answered it; Save is enabled while the fields differ from it. */
    @Volatile
    internal var saved: Profile? = null

    /** Applies [reducer] to the current state; [key] is not used (the screen passes null). */
    fun updateState(key: Any?, reducer: (ProfileState) -> ProfileState): Job = updateState { reducer(this) }

    fun onSaveButtonClicked() {
        val current = uiState.value
        val email = current.email.value.trim()
        if (email.isNotEmpty() && !EMAIL.matches(email)) {
            updateState(null) { it.copy(email = it.email.copy(isError = true)) }
            navigator.navigate(NavRoute.NavigateTo("wrongEmailRoute", null, null))
            return
        }
        updateState(null) { it.copy(isSaving = true, email = it.email.copy(isError = false)) }
        viewModelScope.launch {
            try {
                val profile = accountRepository.updateProfile(current.name.trim(), email)
                saved = profile
                updateState(null) { it.copy(isSaving = false, name = profile.name.orEmpty(), email = InputFieldState(profile.email.orEmpty())) }
                userRepository.refreshUser()
            } catch (e: Exception) {
                // The edits stay in the fields, so Save can be tapped again.
                updateState(null) { it.copy(isSaving = false) }
            }
        }
    }

    /** Sends the consent; if the server does not take it, the switch goes back. */
    suspend fun saveMarketingConsent(checked: Boolean) {
        updateState(null) { it.copy(isMarketingLoading = true) }
        try {
            val profile = accountRepository.saveMarketingConsent(checked)
            updateState(null) { it.copy(isMarketingLoading = false, marketingChecked = profile.marketingConsent == true) }
        } catch (e: Exception) {
            updateState(null) { it.copy(isMarketingLoading = false, marketingChecked = !checked) }
        }
    }

    fun onBackButtonClick() = navigator.navigate(NavRoute.NavigateUp)

    fun onLanguageRowClick() = navigator.navigate(NavRoute.NavigateTo("changeLanguageRoute", null, null))

    /** The row asks for a photo of the ID first (upload-ID prompt); its confirm opens the ID scan. */
    fun onDocumentVerificationRowClick() = updateState(null) { it.copy(isUploadIdShown = true) }

    fun onUploadIdConfirm() {
        updateState(null) { it.copy(isUploadIdShown = false) }
        navigator.navigate(ScanIdRoute.route)
    }

    fun onUploadIdDismiss() = updateState(null) { it.copy(isUploadIdShown = false) }

    fun onLegalDocumentsRowClick() = navigator.navigate(NavRoute.NavigateTo("legalDocsRoute", null, null))

    fun onDeleteCardRowClick() = navigator.navigate(NavRoute.NavigateTo("deleteCardRoute", null, null))

    fun onLogoutRowClick() = navigator.navigate(NavRoute.Logout)

    fun onDeleteRowClick() = navigator.navigate(NavRoute.NavigateTo("deleteAccountRoute", null, null))

    internal fun applyProfile(profile: Profile) {
        saved = profile
        updateState(null) {
            it.copy(
                isLoading = false,
                name = profile.name.orEmpty(),
                email = InputFieldState(profile.email.orEmpty()),
                marketingChecked = profile.marketingConsent == true,
                isMarketingVisible = profile.marketingConsent != null,
                isDeleteCardVisible = profile.hasCard
            )
        }
    }

    companion object {
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

        /** Loads the profile; until it comes the screen shows its loading indicator. */
        @JvmStatic
        fun onStart(viewModel: ProfileViewModel, scope: CoroutineScope) {
            scope.launch {
                try {
                    viewModel.applyProfile(viewModel.accountRepository.getProfile())
                } catch (e: Exception) {
                    viewModel.updateState(null) { it.copy(isLoading = false) }
                }
            }
        }
    }
}

/** The profile screen's state; Save is enabled while a loaded field was edited. */
data class ProfileState(
    val isLoading: Boolean = true,
    val isSaveEnabled: Boolean = false,
    val isSaving: Boolean = false,
    val name: String = "",
    val email: InputFieldState = InputFieldState(),
    val phoneNumber: String = "",
    val isDocumentVerificationVisible: Boolean = false,
    val isUploadIdShown: Boolean = false,
    val marketingChecked: Boolean = false,
    val isMarketingEnabled: Boolean = true,
    val isMarketingLoading: Boolean = false,
    val isDeleteCardVisible: Boolean = false,
    val isMarketingVisible: Boolean = false
) : Container.State

/** The localized strings, as the profile screen reads them. */
val AppConfigFetcher.translations: StateFlow<LocalizedStrings>
    get() = localizedStrings()
