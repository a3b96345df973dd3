package tormevan.app.ui.screens.home.rental

import rc.a_2
import tc.o_2

/**
 * Passes the argument to handler.b and returns its result unchanged.
 */
class VehicleSelectionHandler(private val handler: a_2) : Function1<o_2, Any?> {
    public override operator fun invoke(markerOptions: o_2): Any? {
        return handler.b(markerOptions)
    }
}
