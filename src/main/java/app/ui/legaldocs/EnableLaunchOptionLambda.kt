/*
 * Navigation options lambda that turns on single-top launch for the builder.
 */
package app.ui.legaldocs

import androidx.navigation.NavOptionsBuilder

public object EnableLaunchOptionLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
