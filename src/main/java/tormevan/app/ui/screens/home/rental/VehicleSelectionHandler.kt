package tormevan.app.ui.screens.home.rental

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.PolygonOptions

/**
 * Passes the argument to handler.addPolygon and returns its result unchanged.
 */
class VehicleSelectionHandler(private val handler: GoogleMap) : Function1<PolygonOptions, Any?> {
    public override operator fun invoke(markerOptions: PolygonOptions): Any? {
        return handler.addPolygon(markerOptions)
    }
}
