package tormevan.app.ui.screens.rateride

import l1.v1_2

suspend fun rateRideScrollCoroutine(scrollState: v1_2) {
    // Reads the target from scrollState.d.c() and passes it to scrollState.f unchanged.
    val index = scrollState.d.c()
    scrollState.f(index)
}
