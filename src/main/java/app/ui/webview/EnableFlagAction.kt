package app.ui.webview

import k6.m0_2

internal object EnableFlagAction : (m0_2) -> Unit {
    /**
     * Only ever sets b to true, so repeated calls change nothing.
     */
    override fun invoke(flagState: m0_2) {
        flagState.b = true
    }
}
