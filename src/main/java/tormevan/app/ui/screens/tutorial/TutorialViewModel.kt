package tormevan.app.ui.screens.tutorial

import androidx.lifecycle.SavedStateHandle
import app.api.AppConfigFetcher
import app.ui.base2.StateViewModel
import androidx.lifecycle.viewModelScope
import app.core.analytics.ScreenTracking
import requests.RequestLauncher
import app.ui.base.Container
import app.ui.base.Container.State
import app.anchored.RouteEncoder
import prefs.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import tormevan.app.data.tutorial.TutorialStep
import unnamed.MiscUtils
import app.ui3.NavRoute
import tormevan.app.data.tutorial.Tutorials
import com.squareup.moshi.Moshi

class TutorialViewModel(
    val repository: AppConfigFetcher,
    val preferences: Preferences,
    @JvmField val dispatcher: RequestLauncher,
    savedStateHandle: SavedStateHandle,
) : StateViewModel<TutorialViewModel.TutorialViewState>() {

    data class TutorialViewState(
        val isLoading: Boolean = true,
        val selectedTabIndex: Int = 0,
        val tutorialSteps: List<TutorialStep> = emptyList(),
        val currentTutorialStepIndex: Int = 0,
        val hasStartTutorial: Boolean = false,
        val hasEndTutorial: Boolean = false,
        val showNotAvailable: Boolean = false,
        val showNextButton: Boolean = false,
        val dialog: Any? = null,
        val isEmpty: Boolean = false,
    ) : State

    // Navigation argument holds the JSON of TutorialArgs in encoded form
    val args: TutorialArgs = MiscUtils.invokeProxy(
        Moshi.Builder(),
        TutorialArgs::class.java,
        RouteEncoder.decode(
            savedStateHandle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set")
        ),
    )
    val selectedTabIndex = MutableStateFlow(0)
    @JvmField val dialogState = MutableStateFlow<Tutorials?>(null)
    override val container: Container<TutorialViewState> = Container(viewModelScope, TutorialViewState(), { context ->
        CoroutineScope(context).launch { container.load() }
    })

    /**
     * args is declared above this block, so it is already initialised here, and the screen name is
     * reported once per ViewModel.
     */
    init {
        // Screen name reported for the selected control flow
        val path = when (args.controlFlow) {
            "TAXI" -> "ride_tutorial"
            "RENTAL" -> "rent_tutorial"
            "SHARING" -> "share_tutorial"
            else -> "${args.controlFlow.lowercase()}_tutorial"
        }
        // Other flows fall back to the lowercased name, e.g. "SCOOTER" gives "scooter_tutorial";
        // matching is case-sensitive, so "taxi" also takes this path.
        ScreenTracking.screenOpened(path)
    }

    private suspend fun Container<TutorialViewState>.load() {
        intent {
            reduce { state.copy(isLoading = true) }
        }
        // The startup block: requests the tutorials (while none are loaded) and keeps the steps in line with the tab.
        @Suppress("UNCHECKED_CAST")
        intent(TutorialStartup(this@TutorialViewModel, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Inside a reducer, `state` is the state being reduced. */
    private val TutorialViewState.state: TutorialViewState
        get() = this

    /** Applies [reducer] to the state and sets its dialog to [dialog]. */
    suspend fun update(dialog: Any?, reducer: (TutorialViewState) -> TutorialViewState) =
        container.reduce { reducer(this).copy(dialog = dialog) }

    fun onStepIndexChanged(index: Int) {
        viewModelScope.launch { update(null, SetStepIndexLambda(index, this@TutorialViewModel)) }
    }

    fun onSelectedTabChanged(index: Int) {
        selectedTabIndex.value = index
        viewModelScope.launch { update(null, ResetStepLambda(index, this@TutorialViewModel)) }
    }

    /** The next step of the tab; past the ride tutorial's last step, the park tutorial's first. */
    fun onNextClick() {
        val s = state.value
        if (s.currentTutorialStepIndex < s.tutorialSteps.size - 1) {
            viewModelScope.launch { update(null, IncrementStepLambda(s, this@TutorialViewModel)) }
        } else if (s.selectedTabIndex == 0 && s.hasStartTutorial && s.hasEndTutorial) {
            onSelectedTabChanged(1)
        }
    }

    fun onBackButtonPressed() = preferences.session.navigator.navigate(NavRoute.NavigateUp)

    // A next step exists within the list, or the first tab leads on when both start and end tutorials exist
    fun canGoToNextStep(
        tutorialSteps: List<TutorialStep>,
        currentTutorialStepIndex: Int,
        currentTab: Int,
        hasStartTutorial: Boolean,
        hasEndTutorial: Boolean,
    ): Boolean {
        // With an empty list this compares against -1 and is false; with 3 steps, index 2 gives
        // false.
        val nextIsPossible = currentTutorialStepIndex < tutorialSteps.size - 1
        // Tab 0 allows moving on even at the last step, provided both tutorials exist.
        val nextIsStart = currentTab == 0 && hasStartTutorial && hasEndTutorial
        return nextIsPossible || nextIsStart
    }

}
