package wv

import androidx.navigation.NavOptionsBuilder

/**
 * Always sets launchSingleTop to true, the same as EnableFlagLambda.
 */
object ShareEnableFlagLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(p0: NavOptionsBuilder) {
        p0.launchSingleTop=true
    }
}
