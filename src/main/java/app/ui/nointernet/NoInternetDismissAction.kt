package app.ui.nointernet

import k6.m0_2

internal object NoInternetDismissAction : (m0_2) -> Unit {
    override fun invoke(flagState: m0_2) {
        // Only ever sets b to true, so repeated calls change nothing.
        flagState.b = true
    }
}
