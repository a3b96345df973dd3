package app.ui.ridehistory

import k6.m0_2

/**
 * Same effect as SetFlagTrueLambda: sets b to true on its argument.
 */
internal object EnableFlagLambda : Function1<m0_2, Unit> {
    override fun invoke(it: m0_2): Unit {
        it.b = true
        return Unit
    }
}
