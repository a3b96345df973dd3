package app.taxi.ui

import k6.m0_2

/**
 * Sets both option flags of [m0_2] to true.
 */
object SetBothFlagsTrue : (m0_2) -> Unit {
    /**
     * Only ever sets flags to true; nothing here clears them.
     */
    override fun invoke(state: m0_2) {
        state.b = true
        state.c = true
    }
}
