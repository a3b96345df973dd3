package tormevan.app.ui.screens.rateride

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.anchored.RouteEncoder
import app.api.AppConfigFetcher
import app.data.vehicle.RateRideRepository
import app.localization.LocalizedStrings
import app.prefs.AppInfoProvider
import app.ui3.NavRoute
import app.ui3.NavigationController
import app.util2.RateRideTaxiRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import requests.RequestLauncher
import settings.RiderSettingsRepository
import tormevan.app.data.app.RiderSettings

/**
 * The rate-ride screen: the ride of its arguments (sharing or taxi) is rated with 1 to 5 stars and
 * an optional comment; the answer closes the screen (and, for a good rating not yet given on
 * Google Play, opens the Play review dialog).
 */
class RateRideViewModel(
    savedStateHandle: SavedStateHandle,
    val localizationRepository: Localization,
    val settingsRepository: Settings,
    val rateRideRepository: RateRideRepository,
    val taxiRateRepository: RateRideTaxiRepository,
    val navigator: NavigationController,
    val submitRequest: RequestLauncher,
) : ViewModel() {

    /** The localized strings, under the name the screen reads. */
    class Localization(private val fetcher: AppConfigFetcher) {
        fun localization(): StateFlow<LocalizedStrings> = fetcher.localizedStrings()
    }

    /** The rider settings (invite friends) and this device's rating settings (Google Play rated). */
    class Settings(private val riderSettings: RiderSettingsRepository, private val preferences: AppInfoProvider) {
        fun riderSettings(): StateFlow<RiderSettings?> = riderSettings.riderSettings()

        fun settings(): Flow<RatingSettings> =
            preferences.dataStore.data.map { RatingSettings(it[GOOGLE_PLAY_RATED] ?: false) }

        /** Remembers that the rider was asked to rate the app on Google Play. */
        suspend fun setGooglePlayRated() {
            preferences.dataStore.edit { it[GOOGLE_PLAY_RATED] = true }
        }

        private companion object {
            val GOOGLE_PLAY_RATED = booleanPreferencesKey("google_play_rated")
        }
    }

    data class RatingSettings(val isGooglePlayRated: Boolean)

    data class State(val isLoading: Boolean = false) {
        companion object {
            @JvmStatic
            fun withLoading(state: State, isLoading: Boolean): State = state.copy(isLoading = isLoading)
        }
    }

    val args: RateRideArgs = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(RateRideArgs::class.java).fromJson(
        RouteEncoder.decode(savedStateHandle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set")),
    )!!

    private val state = MutableStateFlow(State())

    fun uiState(): StateFlow<State> = state.asStateFlow()

    fun updateState(@Suppress("UNUSED_PARAMETER") key: Any?, reducer: (State) -> State) = state.update(reducer)

    val ratingFlow = MutableStateFlow(0)
    val commentFlow = MutableStateFlow("")

    /** The stars chosen, 1 to 5; 0 while none is. */
    var rating: Int
        get() = ratingFlow.value
        set(value) { ratingFlow.value = value }

    var comment: String
        get() = commentFlow.value
        set(value) { commentFlow.value = value }

    fun selectedRating(): Int = rating

    fun commentText(): String = comment

    fun navigator(): NavigationController = navigator

    fun close() = navigator.navigate(NavRoute.NavigateUp)

    fun onBackButtonClick() = close()

    companion object {
        @JvmStatic
        fun getSelectedRating(viewModel: RateRideViewModel): Int = viewModel.rating
    }
}
