package wv

import k6.m0_2

/**
 * Always sets b to true, the same as EnableFlagLambda.
 */
object ShareEnableFlagLambda : (m0_2) -> Unit {
    override fun invoke(p0: m0_2) {
        p0.b=true
    }
}
