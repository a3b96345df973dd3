/*
 * Function object that stores each reported size's height in the shared state.
 */
package app.taxi.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

class StopIndexHandler(val state: MutableIntState) : (IntSize) -> Unit {
  override fun invoke(size: IntSize) {
    state.intValue = size.height
  }
}
