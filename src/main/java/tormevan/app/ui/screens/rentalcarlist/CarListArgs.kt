package tormevan.app.ui.screens.rentalcarlist

import app.anchored.RouteEncoder
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import ride.AvailableCarsResponse

/**
 * What the car list is opened with (route carListRoute/{argumentPlaceholder}, JSON): the trip's zones,
 * dates and driver age, and the cars the rental home fetched for it.
 */
data class CarListArgs(
    val from: Int,
    val to: Int,
    val dateFrom: String,
    val dateTo: String,
    val driverage: Int?,
    val response: AvailableCarsResponse,
) {
    fun route(): String = "carListRoute/{argumentPlaceholder}".replace("{argumentPlaceholder}", RouteEncoder.encode(adapter.toJson(this)))

    companion object {
        private val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(CarListArgs::class.java)

        fun fromRoute(argument: String): CarListArgs = adapter.fromJson(RouteEncoder.decode(argument))!!
    }
}
