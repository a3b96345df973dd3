package app.ui.idverification

import k6.m0_2

/**
 * Stateless shared callback that sets b to true on its argument.
 */
internal object SetFlagTrueLambda : Function1<m0_2, Unit> {
    override fun invoke(it: m0_2): Unit {
        it.b = true
        return Unit
    }
}
