package app.paymenterror

import app.navigation.MutableFlagState

/**
 * A stateless singleton; running it again leaves expanded set to true.
 */
object SheetExpandAction : (MutableFlagState) -> Unit {
  override fun invoke(state: MutableFlagState) {
    state.expanded = true
  }
}
