/*
 * Holds the rider app's startup state: theme and content colours derived from remote settings, a
 * flag for whether the app has loaded, and a saved flag for completed initial navigation.
 * Construction launches the token-refresh, user and settings observers in viewModelScope, so they
 * are cancelled when the model is cleared. Companion helpers build the colour pair, start the user
 * request through RequestLauncher and mark initial navigation done, each taking the model
 * explicitly.
 */
package tormevan.app.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import api.ApiRepository
import app.api.AppConfigFetcher
import app.ui.coroutines.getUserCoroutine
import app.ui.coroutines.getUserErrorHandler
import app.ui.coroutines.observeSettingsCoroutine
import app.ui.coroutines.observeUserCoroutine
import app.ui.coroutines.refreshTokenIfNecessaryCoroutine
import appstate.SettingsStateFlow
import colorparse.parseColor
import colors.ColorDefaults
import requests.RequestLauncher
import app.prefs.AppInfoProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.ui3.NavigationController
import app.ui3.ToastManager
import palette.ContentColorStates
import app.orders.RepositoryHolder
import tormevan.app.data.app.RiderSettings
import app.theme.ThemeColorStates

class RiderAppViewModel @Inject constructor(
    val settingsRepository: ApiRepository,
    val userRepository: NavigationController,
    val sessionRepository: ToastManager,
    val locationSource: ApiRepository,
    appConfigFetcher: AppConfigFetcher,
    val tripSource: RepositoryHolder,
    val notificationSource: AppInfoProvider,
    val eventDispatcher: RequestLauncher,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Built on first access. Until settings arrive it holds the colour pair made from null
     * settings. The upstream stays active for five seconds after the last collector leaves, so a
     * brief gap such as a configuration change does not restart it.
     */
    val loadingState by lazy {
        SettingsStateFlow(settingsRepository.settings(), this)
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5_000),
                Companion.buildSettingsState(this, null)
            )
    }

    /**
     * Stored through SavedStateHandle, so it survives process recreation; it starts as false via
     * InitialNavigationFlowProvider.
     */
    @OptIn(SavedStateHandleSaveableApi::class)
    internal var initialNavigationCompleted: Boolean by savedStateHandle.saveable(init = InitialNavigationFlowProvider)

    val isLoading = MutableStateFlow(false)
    val isNavigating = MutableStateFlow(true)

    val navigatingState = isNavigating.asStateFlow()
    /**
     * True only when all four conditions hold: settings are present, localized strings are
     * non-empty, maintenance mode is off and isLoading is true. For example, non-null settings
     * with maintenanceMode true give false whatever the other values are.
     */
    val appLoadedFlow = combine(
        locationSource.settings(),
        appConfigFetcher.localizedStrings(),
        isLoading
    )
    { settings, localizedStrings, isLoading ->
        settings != null
        && localizedStrings.strings.isNotEmpty()
        && !settings.maintenanceMode
        && isLoading
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        false
    )

    /**
     * The token refresh receives viewModelScope itself as well as the model.
     */
    init {
        viewModelScope.apply {
            launch { refreshTokenIfNecessaryCoroutine(this@RiderAppViewModel, this@apply) }
            launch { observeUserCoroutine(this@RiderAppViewModel) }
            launch { observeSettingsCoroutine(this@RiderAppViewModel) }
        }
    }

    companion object {

        @JvmStatic
        fun buildSettingsState(
            model: RiderAppViewModel,
            settings: RiderSettings?,
        ): Pair<ThemeColorStates, ContentColorStates> {
            // Each of the nine theme and sixteen content colours passes ColorDefaults.fallback and
            // the matching setting to parseColor; with null settings every setting argument is
            // null.
            val default = ColorDefaults.fallback
            val theme = ThemeColorStates(
                parseColor(default, settings?.primaryColor),
                parseColor(default, settings?.onPrimaryColor),
                parseColor(default, settings?.secondaryColor),
                parseColor(default, settings?.onSecondaryColor),
                parseColor(default, settings?.backgroundColor),
                parseColor(default, settings?.onBackgroundColor),
                parseColor(default, settings?.surfaceColor),
                parseColor(default, settings?.onSurfaceColor),
                parseColor(default, settings?.errorColor),
            )
            val content = ContentColorStates(
                parseColor(default, settings?.textPrimaryColor),
                parseColor(default, settings?.textSecondaryColor),
                parseColor(default, settings?.textTertiaryColor),
                parseColor(default, settings?.textDisabledColor),
                parseColor(default, settings?.iconPrimaryColor),
                parseColor(default, settings?.iconSecondaryColor),
                parseColor(default, settings?.dividerColor),
                parseColor(default, settings?.borderColor),
                parseColor(default, settings?.cardColor),
                parseColor(default, settings?.overlayColor),

                parseColor(default, settings?.buttonColor),
                parseColor(default, settings?.buttonTextColor),
                parseColor(default, settings?.buttonSecondaryColor),
                parseColor(default, settings?.buttonSecondaryTextColor),
                parseColor(default, settings?.accentColor),
                parseColor(default, settings?.warningColor),
            )
            return theme to content
        }

        @JvmStatic
        fun subscribeConfigChanges(
            model: RiderAppViewModel,
            scope: CoroutineScope,
        ) {
            // The request runs getUserCoroutine for the model; on failure the error, the model and
            // the scope go to getUserErrorHandler.
            model.eventDispatcher.launchRequest(
                scope,
                request = { getUserCoroutine(model) },
                onError = { getUserErrorHandler(it, model, scope) }
            )
        }

        @JvmStatic
        fun markInitialNavigationCompleted(model: RiderAppViewModel) {
            // Writing this flag persists it in the saved state handle through the saveable
            // delegate.
            model.initialNavigationCompleted = true
        }
    }
}
