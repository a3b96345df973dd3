/*
 * Maps each SwipeValue to a new SwipeStateHolder built from that value and the stored predicate.
 */
package app.anchored

class PredicateMapper(
    val predicate: (SwipeValue) -> Boolean
) : (SwipeValue) -> SwipeStateHolder {
    override fun invoke(value: SwipeValue): SwipeStateHolder {
        return SwipeStateHolder(value, predicate)
    }
}
