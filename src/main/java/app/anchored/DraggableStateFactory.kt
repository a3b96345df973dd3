/*
 * Each call creates a new swipe-state holder starting Closed that checks value changes against the
 * given predicate.
 */
package app.anchored

class DraggableStateFactory(
  private val confirmValueChange: (SwipeValue) -> Boolean
) : () -> SwipeStateHolder {
  private val initialValue = SwipeValue.Closed

  override fun invoke(): SwipeStateHolder =
      SwipeStateHolder(initialValue, confirmValueChange)
}
