package tormevan.app.ui.screens.home.rental

import app.util.e1_2

public final class IntStateSetter(private val intState: e1_2) : Function1<Int, Unit> {
    /**
     * Each value goes to intState.k unchanged.
     */
    public final override fun invoke(value: Int) {
        intState.k(value)
    }
}
