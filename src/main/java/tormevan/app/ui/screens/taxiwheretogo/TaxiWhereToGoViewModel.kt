/*
 * Keeps the state behind a list of trip waypoints: the saved waypoints, editable list items, place
 * suggestions, and the loading and navigation flags. On creation it runs a slide-reset step. When
 * the first waypoint has no address and a rider location is known, it also requests a place for
 * that location through the request launcher. Typed text passes through onSearchQueryChanged,
 * which debounces for 300 ms and reuses the last results for an identical query, then through
 * searchOrQueue, which allows one running search and parks newer queries in pendingQuery.
 * chooseWaypoint stops searching, runs the ride request on the current waypoints and navigates
 * when it succeeds.
 */
package tormevan.app.ui.screens.taxiwheretogo

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.ui3.NavRoute
import app.ui3.NavigationController
import app.util2.RateRideTaxiRepository
import requests.RequestLauncher
import tormevan.app.data.taxi.Place
import tormevan.app.data.taxi.PlaceSuggestion
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.home.taxi.RequestTaxiRide
import rides.RideRepository
import app.anchored.RouteEncoder
import unnamed.MiscUtils
import app.taxi.ui.ClearSuggestionsLoadingOnError
import app.taxi.ui.FetchPlaceSuggestionsCoroutine
import app.taxi.ui.PlaceListItem
import app.taxi.ui.SuggestionsLoadingStart
import app.taxi.ui.SuggestionsResponseHandler
import app.taxi.ui.UserLocationFailureHandler
import app.taxi.ui.UserLocationPlaceUpdate
import app.taxi.ui.UserLocationToPlaceCoroutine
import app.taxi.ui.errorBlock
import app.taxi.ui.resultBlock
import app.taxi.ui.startBlock
import app.taxi.ui.OnCreatedSlideReset
import kotlin.reflect.KProperty
import tormevan.app.data.taxi.PlaceSuggestionsResponse
import tormevan.app.data.taxi.ReverseGeocodeResponse
import tormevan.app.ui.screens.home.taxi.execute

class TaxiWhereToGoViewModel(
  savedStateHandle: SavedStateHandle,
  val taxiRepository: RideRepository,
  val navigator: NavigationController,
  val dispatcher: RateRideTaxiRepository,
  val scope: RequestLauncher,
  val locationObserver: RiderLocationObserver
) : ViewModel() {

  init {
    // Runs the slide-reset step once per view model inside viewModelScope, so it is cancelled when
    // the view model is cleared.
    viewModelScope.launch { OnCreatedSlideReset(this@TaxiWhereToGoViewModel, null).invoke(this, null) }
  }

  val args: TaxiWhereToGoArgs = MiscUtils.invokeProxy(Moshi.Builder(), TaxiWhereToGoArgs::class.java,
    RouteEncoder.decode(savedStateHandle.get<String>("argumentPlaceholder")
      ?: throw Throwable("argumentPlaceholder not set")))

  /**
   * A placeholder place that fills both starting entries, so a fresh screen begins with two blank
   * waypoints.
   */
  val defaultPlace = Place("", 0.0, 0.0, "")

  // Waypoints state; the property name doubles as the saved-state key
  @OptIn(SavedStateHandleSaveableApi::class)
  var _waypoints by savedStateHandle.saveable { mutableStateOf(listOf(defaultPlace, defaultPlace)) }
  /** The waypoints under the name the Java handlers use (getWaypoints / setWaypoints). */
  var waypoints: List<Place>
    get() = _waypoints
    set(value) { _waypoints = value }
  /**
   * Built once from _waypoints at construction, so it must be declared after that property. Each
   * text starts with the cursor after the name; for example, a 7-letter name gives TextRange(7,
   * 7).
   */
  @JvmField
  val waypointList = mutableStateListOf<PlaceListItem>().apply {
    addAll(_waypoints.map { PlaceListItem(TextFieldValue(it.name, TextRange(it.name.length, it.name.length))) })
  }

  // UI states
  @JvmField
  val waypointIndexState = MutableStateFlow(0)
  val waypointIndex: StateFlow<Int> = waypointIndexState.asStateFlow()
  @JvmField
  val suggestionsState = MutableStateFlow<List<PlaceSuggestion>>(emptyList())
  @JvmField
  val isLoading = MutableStateFlow(false)

  // Navigation state
  val isNavigating = MutableStateFlow(false)

  // Search jobs, last fetched suggestions and the query waiting for a running search
  @JvmField
  var searchJob: Job? = null
  /**
   * The debounce job from onSearchQueryChanged; searchJob is the request itself.
   */
  var suggestionsJob: Job? = null
  /**
   * Holds one query with its results, so a later identical query can reuse them without fetching.
   */
  @JvmField
  var lastSuggestion: Pair<String, List<PlaceSuggestion>>? = null
  /**
   * The latest query that arrived while searchJob was active; each newer one replaces it.
   */
  @JvmField
  var pendingQuery: String? = null

  init {
    // Fill an empty first waypoint from the rider's current location
    if (_waypoints.first().address.isEmpty()) {
      // The location is read once; if none is known, the first waypoint stays empty and this block
      // does not retry.
      val location = locationObserver.location.value
      if (location != null) {
        scope.launchRequest(
          viewModelScope,
          request = { UserLocationToPlaceCoroutine(this, location) as ReverseGeocodeResponse },
          onSuccess = resultBlock(UserLocationPlaceUpdate(location, null, this)),
          onError = errorBlock(UserLocationFailureHandler(null)),
        )
      }
    }
  }


  /**
   * isNavigating stays true on success and is reset only by onError.
   */
  fun chooseWaypoint(item: RequestTaxiRide) {
    searchJob?.cancel()
    isLoading.value = false
    isNavigating.value = true
    // On success, the route's handle gets slideHorizontallyKey set to true before navigating with
    // inclusive = true.
    item.execute(
      viewModelScope,
      _waypoints,
      onResult = {
        navigator.handle("taxiWhereToGoRoute/{argumentPlaceholder}").set("slideHorizontallyKey", true)
        navigator.navigate(
          NavRoute.NavRouteOptions("taxiWhereToGoRoute/{argumentPlaceholder}", inclusive = true)
        )
      },
      onError = { isNavigating.value = false },
    )
  }

  /**
   * Only trailing spaces are trimmed: "ab " becomes "ab" and clears the suggestions, while " ab"
   * keeps length 3 and is searched.
   */
  fun onSearchQueryChanged(query: String) {
    // Cancelling the previous debounce means only a query left unchanged for 300 ms reaches
    // searchOrQueue.
    suggestionsJob?.cancel()
    val q = query.trimEnd()
    if (q.length < 3) {
      suggestionsState.value = emptyList()
      isLoading.value = false
      return
    }
    // A match with the last fetched query shows its stored results at once, with no delay and no
    // request.
    val c = lastSuggestion
    if (c != null && q == c.first) {
      isLoading.value = false
      suggestionsState.value = c.second
      return
    }
    // Old suggestions are cleared while the debounce waits, so they never show for the new text.
    suggestionsState.value = emptyList()
    suggestionsJob = viewModelScope.launch {
      delay(300)
      searchOrQueue(this@TaxiWhereToGoViewModel, q)
    }
  }

  companion object {
    /** The delegated properties' array the Java handlers name (unused there). */
    @JvmField
    val properties = arrayOf<KProperty<Any>>()

    /**
     * Static so the Java handlers can call it; it starts a search only when none is running and
     * otherwise records the query.
     */
    @JvmStatic
    fun searchOrQueue(vm: TaxiWhereToGoViewModel, query: String) {
      vm.run {
        // Example: if "abcd" and then "abcde" arrive while the search for "abc" is still running,
        // only "abcde" is left in pendingQuery, with loading shown.
        if (searchJob?.isActive == true) {
          isLoading.value = true
          pendingQuery = query
        } else {
          // The returned job is stored so the next call can see that this request is still active.
          searchJob = scope.launchRequest(
            viewModelScope,
            startBlock(SuggestionsLoadingStart(this, null)),
            { FetchPlaceSuggestionsCoroutine(this, query)() as PlaceSuggestionsResponse },
            resultBlock(SuggestionsResponseHandler(this, query, null)),
            errorBlock(ClearSuggestionsLoadingOnError(this, null))
          )
        }
      }
    }
  }
}
