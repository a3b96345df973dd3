/*
 * Click callback that reports the inverse of the checked value captured at construction.
 */
package ui.toggle

class ToggleAction(val onCheckedChange: (Boolean) -> Unit, val checked: Boolean) : () -> Unit {
    override fun invoke() {
        onCheckedChange(!checked)
    }
}
