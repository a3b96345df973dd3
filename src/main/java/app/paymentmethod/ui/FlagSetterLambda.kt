package app.paymentmethod.ui

import k6.MutableFlagState

/**
 * Only ever sets the flag to true; it never clears it.
 */
object FlagSetterLambda : (MutableFlagState) -> Unit {
    override fun invoke(p1: MutableFlagState) {
        p1.flag = true
    }
}
