package tormevan.app.ui.screens.taxiwheretogo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.anchored.AppText
import app.anchored.DragDropState
import app.localization.LocalizedStrings
import app.taxi.ui.PlaceListLazyContent
import app.ui.base.localizedString
import tormevan.app.data.taxi.Place
import tormevan.app.data.taxi.PlaceSuggestion
import tormevan.app.ui.screens.home.taxi.RequestTaxiRide

/**
 * Where to go: one field a stop (the first filled from the rider's location), the suggestions for
 * the field being typed in (three characters or more), and a tap on a suggestion makes it that stop;
 * once every stop is chosen the taxi classes are asked for and home shows the ride options. "Choose
 * on map" hands the stops to home as TaxiChooseOnMapResult, where the stop is chosen on the map.
 */
@Composable
fun TaxiWhereToGo(viewModel: TaxiWhereToGoViewModel, requestTaxiRide: RequestTaxiRide, translations: LocalizedStrings) {
    val waypointIndex by viewModel.waypointIndex.collectAsStateWithLifecycle()
    val suggestions by viewModel.suggestionsState.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
    val isNavigating by viewModel.isNavigating.collectAsStateWithLifecycle()
    Column(modifier = Modifier.fillMaxSize().background(Color.White).statusBarsPadding().padding(16.dp)) {
        AppText(text = localizedString(translations, "taxi.where.title"), fontWeight = FontWeight.Bold)
        val listState = rememberLazyListState()
        val scope = rememberCoroutineScope()
        val dragDropState = remember(listState) { DragDropState(listState, scope) { from, to -> move(viewModel, from, to) } }
        // The stops through the first commit's rows (RouteStopRow): typing searches, focus makes the row the one typed in.
        LazyColumn(
            state = listState,
            content = PlaceListLazyContent(
                viewModel.waypointList, translations, dragDropState,
                { index, value ->
                    viewModel.waypointList[index] = viewModel.waypointList[index].copy(textFieldValue = value)
                    viewModel.waypointIndexState.value = index
                    viewModel.onSearchQueryChanged(value.text)
                },
                waypointIndex, {}, { viewModel.waypointIndexState.value = it }, { remove(viewModel, it) },
            ),
        )
        // The stop being typed in (the destination when none is) can be chosen on home's map instead.
        AppText(
            text = localizedString(translations, "taxi.where.choose.on.map"),
            modifier = Modifier.fillMaxWidth()
                .clickable(enabled = !isNavigating) { chooseOnMap(viewModel, waypointIndex) }
                .padding(vertical = 12.dp),
        )
        if (isLoading || isNavigating) {
            AppText(text = localizedString(translations, "taxi.where.loading"), modifier = Modifier.padding(vertical = 8.dp))
        }
        suggestions.forEach { suggestion ->
            AppText(
                text = suggestion.name,
                modifier = Modifier.fillMaxWidth()
                    .clickable(enabled = !isNavigating) { choose(viewModel, requestTaxiRide, waypointIndex, suggestion) }
                    .padding(vertical = 12.dp),
            )
        }
    }
}

/**
 * The suggestion becomes the stop at [index] (the field typed in); with every stop chosen the ride's
 * classes are asked for, else the next empty stop is the one typed in.
 */
private fun choose(viewModel: TaxiWhereToGoViewModel, requestTaxiRide: RequestTaxiRide, index: Int, suggestion: PlaceSuggestion) {
    val at = if (index in viewModel.waypoints.indices) index else viewModel.waypoints.lastIndex
    val waypoints = viewModel.waypoints.toMutableList().also { it[at] = Place(suggestion.name, suggestion.longitude, suggestion.latitude, suggestion.placeId) }
    viewModel.waypoints = waypoints
    viewModel.waypointList[at] = viewModel.waypointList[at].copy(
        textFieldValue = androidx.compose.ui.text.input.TextFieldValue(suggestion.name, androidx.compose.ui.text.TextRange(suggestion.name.length)),
    )
    viewModel.suggestionsState.value = emptyList()
    val next = waypoints.indexOfFirst { it.placeId.isEmpty() }
    viewModel.waypointIndexState.value = next
    if (next == -1) viewModel.chooseWaypoint(requestTaxiRide)
}

/** A dragged stop moves from [from] to [to] (the rows show a drag handle with more than two stops). */
private fun move(viewModel: TaxiWhereToGoViewModel, from: Int, to: Int) {
    viewModel.waypointList.add(to, viewModel.waypointList.removeAt(from))
    viewModel.waypoints = viewModel.waypoints.toMutableList().also { it.add(to, it.removeAt(from)) }
}

/** The stop at [index] is removed (its row's close button, shown with more than two stops). */
private fun remove(viewModel: TaxiWhereToGoViewModel, index: Int) {
    viewModel.waypointList.removeAt(index)
    viewModel.waypoints = viewModel.waypoints.toMutableList().also { it.removeAt(index) }
}

/** Back to home with the stops and the one to choose on the map (TaxiChooseOnMapResult). */
private fun chooseOnMap(viewModel: TaxiWhereToGoViewModel, index: Int) {
    val at = if (index in viewModel.waypoints.indices) index else viewModel.waypoints.lastIndex
    val result = app.taxi.ui.TaxiWhereToGoChooseOnMapResult(viewModel.waypoints, at)
    viewModel.navigator.navigate(
        app.ui3.NavRoute.NavRouteOptions(
            "taxiWhereToGoRoute/{argumentPlaceholder}", true, app.ui3.NavRoute.NavArgument(result, "TaxiChooseOnMapResult", null), false,
        ),
    )
}
