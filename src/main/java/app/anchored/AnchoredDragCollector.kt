/*
 * Starts settling a swipe state at a given offset on the caller's scope.
 */
package app.anchored

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AnchoredDragCollector(
  private val draggableState: SwipeableState<Any>
) {
  suspend operator fun invoke(scope: CoroutineScope, offset: Float) {
    // launch returns at once, so invoke does not wait for settling to finish.
    scope.launch { draggableState.settleAfterDrag(offset) }
  }
}
