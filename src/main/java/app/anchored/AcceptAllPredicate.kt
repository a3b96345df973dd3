/*
 * A state predicate that accepts every SwipeValue by returning true.
 */
package app.anchored

object AcceptAllPredicate : (SwipeValue) -> Boolean {
  override fun invoke(state: SwipeValue): Boolean = true
}
