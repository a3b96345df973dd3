package tormevan.app.ui.screens.home.rental

import app.util.e1_2

public final class DpStateSetter(private val intState: e1_2) : Function1<f4.j_2, Unit> {
    public final override fun invoke(dp: f4.j_2) {
        // The dp's a field is converted through f4.j_2.b before being stored.
        intState.k(f4.j_2.b(dp.a))
    }
}
