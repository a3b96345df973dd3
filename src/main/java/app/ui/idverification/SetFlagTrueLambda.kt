package app.ui.idverification

import androidx.navigation.NavOptionsBuilder

/**
 * Stateless shared callback that sets launchSingleTop to true on its argument.
 */
internal object SetFlagTrueLambda : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(it: NavOptionsBuilder): Unit {
        it.launchSingleTop = true
        return Unit
    }
}
