/*
 * Wraps a no-argument callback in a zero-arity function object whose invoke forwards to it.
 */
package tormevan.app.ui.screens.rateride

import kotlin.jvm.internal.Lambda

class ClickHandler(val onClick: () -> Unit) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        onClick()
    }
}
