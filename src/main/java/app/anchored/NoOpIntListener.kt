/*
 * An Int callback that ignores every value, used as WheelPicker's default onValueChange.
 */
package app.anchored

object NoOpIntListener : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
