package tormevan.app.ui.screens.rateridegoogleplay

import androidx.lifecycle.ViewModel
import app.api.AppConfigFetcher
import app.ui3.NavRoute
import app.ui3.NavigationController
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tormevan.app.ui.screens.rateride.RateRideViewModel

/**
 * The dialog asking a rider who rated a ride well to rate the app on Google Play: once the rider
 * agrees, the Play review flow runs and the app remembers not to ask again.
 */
class RateRideGooglePlayViewModel(
    val localizationRepository: AppConfigFetcher,
    private val settings: RateRideViewModel.Settings,
    private val navigator: NavigationController,
    val dispatchers: Dispatchers,
) : ViewModel() {

    /** Where the dialog's work runs. */
    class Dispatchers(private val background: CoroutineDispatcher) {
        fun background(): CoroutineDispatcher = background
    }

    /** True once the rider agreed: the review flow starts as soon as Play answers. */
    val submitting = MutableStateFlow(false)
    val isLoadingState: StateFlow<Boolean> = submitting.asStateFlow()

    fun onDismissRequest() = navigator.navigate(NavRoute.NavigateUp)

    /**
     * Play gave no review info (no Play store on the device): once the rider has agreed there is
     * nothing to show, so the dialog closes; before that it stays for the rider to answer.
     */
    fun onRequestReviewInfoError() {
        if (submitting.value) onDismissRequest()
    }

    /** The rider agreed to rate the app: not asked again after a good rating. */
    suspend fun SubmitRateRide() = settings.setGooglePlayRated()
}
