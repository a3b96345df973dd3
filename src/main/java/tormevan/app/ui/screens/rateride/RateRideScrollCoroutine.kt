package tormevan.app.ui.screens.rateride

import androidx.compose.foundation.ScrollState

suspend fun rateRideScrollCoroutine(scrollState: ScrollState) {
    // Reads the target from scrollState.maxValue and passes it to animateScrollTo unchanged.
    val index = scrollState.maxValue
    scrollState.animateScrollTo(index)
}
