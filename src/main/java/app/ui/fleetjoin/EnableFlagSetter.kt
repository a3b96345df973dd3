package app.ui.fleetjoin

import app.navigation.MutableFlagState

object EnableFlagSetter : (MutableFlagState) -> Unit {

    /**
     * Sets the flag unconditionally, so repeated calls change nothing further.
     */
    override fun invoke(state: MutableFlagState) {
        state.enabled = true
    }
}
