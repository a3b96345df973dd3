package promocode

import k6.m0_2

internal object PromoStateResetAction : (m0_2) -> Unit {
    /**
     * Only sets b to true; nothing else in the state changes.
     */
    override fun invoke(state: m0_2) {
        state.b = true
    }
}
