package app.paymenterror

import androidx.navigation.NavOptionsBuilder

/**
 * A stateless singleton; running it again leaves launchSingleTop set to true.
 */
object SheetExpandAction : (NavOptionsBuilder) -> Unit {
  override fun invoke(state: NavOptionsBuilder) {
    state.launchSingleTop = true
  }
}
