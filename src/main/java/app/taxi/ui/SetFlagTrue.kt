package app.taxi.ui

import k6.m0_2

/**
 * Sets the first option flag of [m0_2] to true.
 */
object SetFlagTrue : (m0_2) -> Unit {
    /**
     * Leaves c untouched, unlike SetBothFlagsTrue, which also sets it.
     */
    override fun invoke(state: m0_2) {
        state.b = true
    }
}
