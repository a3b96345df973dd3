/*
 * Shows the end-ride route: the localized strings and the tutorial state are collected from the
 * view model, a spinner stands in until that state is TutorialState.Success, and the top bar is
 * drawn over both. The end-ride action asks the location check at tap time and then either submits
 * the end of the ride or opens the location-mandatory screen, while the support link carries the
 * route's flow.
 */
package tormevan.app.ui.screens.endride

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.anchored.TopBar
import app.ui.base.localizedString
import app.ui3.NavRoute
import support.supportNavigation
import tormevan.app.ui.screens.support.SupportArgs

/** The end-ride route: the top bar over the END tutorial, its end-ride button and the support link. */
@Composable
fun EndRideScreen(model: EndRideViewModel = hiltViewModel()) {
    val strings by model.dataSource.localizedStrings().collectAsStateWithLifecycle()
    val state by model.uiState.collectAsStateWithLifecycle()
    // Starts false and survives recompositions; only EndRideButtonContent receives it.
    val collapsed = remember { mutableStateOf(false) }
    Surface(Modifier.fillMaxSize(), color = Color.White) {
        BoxWithConstraints(Modifier.fillMaxSize()) {
            // Every state but TutorialState.Success shows just the spinner; the Success state
            // itself is handed on to the button content.
            if (state is TutorialState.Success) {
                // Without the fine-location permission the ride is not ended where the rider stands: the location sheet opens.
                val hasLocation = LocationPermissionCheck(LocalContext.current)
                // hasLocation() runs inside the click, so a permission granted after the screen
                // was composed still counts.
                EndRideButtonContent(collapsed, 360.dp, state, strings, { if (hasLocation()) model.submitEndRide() else model.navigateToLocationMandatory() }, true) {
                    model.navigator.navigate(supportNavigation(SupportArgs(model.args.flow)))
                }
            } else {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
            // Composed after the content, so the bar lies on top of it; its back action navigates
            // up.
            Box { TopBar(title = localizedString(strings, "end.ride.title")) { model.navigator.navigate(NavRoute.NavigateUp) } }
        }
    }
}
