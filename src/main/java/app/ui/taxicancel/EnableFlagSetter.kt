package app.ui.taxicancel

import k6.m0_2

/**
 * A stateless singleton function value that sets the b flag on the given state to true.
 */
object EnableFlagSetter : (m0_2) -> Unit {
    override fun invoke(state: m0_2) {
        state.b = true
    }
}
