package app.ui.ridehistory

import androidx.navigation.NavOptionsBuilder

/**
 * Same effect as SetFlagTrueLambda: sets launchSingleTop to true on its argument.
 */
internal object EnableFlagLambda : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(it: NavOptionsBuilder): Unit {
        it.launchSingleTop = true
        return Unit
    }
}
