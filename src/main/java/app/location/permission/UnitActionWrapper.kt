/*
 * Wraps any no-argument action in a class that forwards each call.
 */
package app.location.permission

internal class UnitActionWrapper(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() = action()
}
