/*
 * Shows the start-ride screen from StartRideViewModel, collecting its strings, tutorial state and
 * unlocking flag with lifecycle awareness. A centered spinner shows until the state is Success.
 * StartRideContent then draws the tutorial, with unlock enabled only while no unlock request runs.
 * The top bar is placed last in the box, so it draws above both.
 */
package tormevan.app.ui.screens.startride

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
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.anchored.TopBar
import app.ui.base.localizedString

/** The start-ride route: the top bar over the tutorial and its unlock and support buttons. */
@Composable
fun StartRideScreen(model: StartRideViewModel = hiltViewModel()) {
    val strings by model.strings.localizedStrings().collectAsStateWithLifecycle()
    val state by model.uiState.collectAsStateWithLifecycle()
    val unlocking by model.isUnlocking.collectAsStateWithLifecycle()
    // Starts false and survives recomposition. StartRideContent gets the state holder itself, not
    // its value.
    val isCompact = remember { mutableStateOf(false) }
    Surface(Modifier.fillMaxSize(), color = Color.White) {
        BoxWithConstraints(Modifier.fillMaxSize()) {
            if (state is TutorialState.Success) {
                // The unlock button is enabled only while no unlock request is running.
                StartRideContent(isCompact, 360.dp, state, strings, model::onSupportClick, model::onUnlockClick, !unlocking)
            } else {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
            Box { TopBar(title = localizedString(strings, "start.ride.title"), onBack = model::onBackClick) }
        }
    }
}
