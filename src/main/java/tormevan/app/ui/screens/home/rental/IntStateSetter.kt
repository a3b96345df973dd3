/*
 * Lets a MutableIntState serve as an (Int) -> Unit callback; each call overwrites the previous
 * value, so the last call wins.
 */
package tormevan.app.ui.screens.home.rental

import androidx.compose.runtime.MutableIntState

public final class IntStateSetter(private val intState: MutableIntState) : Function1<Int, Unit> {
    /**
     * Each value goes to intState.intValue unchanged.
     */
    public final override fun invoke(value: Int) {
        intState.intValue = value
    }
}
