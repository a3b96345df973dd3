/*
 * Adapts a Unit action into a predicate that runs it and then always returns true.
 */
package app.anchored

class BooleanAction(
    val action: () -> Unit
) : () -> Boolean {
    override fun invoke(): Boolean {
        action()
        return true
    }
}
