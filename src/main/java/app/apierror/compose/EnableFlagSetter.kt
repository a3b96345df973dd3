package app.apierror.compose

import androidx.navigation.NavOptionsBuilder

object EnableFlagSetter: (NavOptionsBuilder) -> Unit {

	override fun invoke(flag: NavOptionsBuilder) {
		// This only ever sets launchSingleTop, so repeating the call changes nothing.
		flag.launchSingleTop = true
	}
}
