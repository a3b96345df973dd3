/*
 * Navigation options that reuse the destination already on top of the back stack instead of
 * pushing another copy.
 */
package app.paymentmethod.ui

import androidx.navigation.NavOptionsBuilder

object FlagSetterLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.launchSingleTop = true
    }
}
