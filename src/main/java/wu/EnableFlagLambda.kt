package wu

import k6.m0_2

/**
 * Always sets b to true, so repeated calls leave it true.
 */
object EnableFlagLambda : (m0_2) -> Unit {
    override fun invoke(p0: m0_2) {
        p0.b = true
    }
}
