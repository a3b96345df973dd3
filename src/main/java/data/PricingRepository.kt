package data

import kotlinx.coroutines.flow.MutableStateFlow
import tormevan.app.data.vehicle.CalvaRioResponse

/** The price list fetched last (vehicle price info), kept while the app runs. */
class PricingRepository {
    val lastCalvaRio = MutableStateFlow<CalvaRioResponse?>(null)
}
