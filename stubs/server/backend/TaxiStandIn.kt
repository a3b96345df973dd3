// Stand-in for the backend's taxi endpoints (operational zones, the rider's ride status, the "may I order here" check), part of BackendStandIn.
package backend

/**
 * The taxi side of the stand-in: operational zones (polygons a test or the launcher adds) and each
 * rider's taxi ride. The status check answers whether the position the app sends lies in a zone
 * and whether the rider has a ride; the ride endpoint answers the rider's ride, or none.
 */
class TaxiStandIn {
    class Zone(val ring: List<Pair<Double, Double>>, val color: String = "2EBD59")

    class Ride(val id: Int, var status: String, val places: List<Pair<Double, Double>>)

    val zones: MutableList<Zone> = java.util.Collections.synchronizedList(mutableListOf())
    /** The taxi ride of each rider (by phone) while it lasts. */
    val rides: MutableMap<String, Ride> = java.util.concurrent.ConcurrentHashMap()

    /** A square zone of about [halfSideMetres] around a point, where taxis can be ordered. */
    fun placeZoneAround(latitude: Double, longitude: Double, halfSideMetres: Double = 3000.0) {
        val dLat = halfSideMetres / 111_320.0
        val dLon = halfSideMetres / (111_320.0 * Math.cos(Math.toRadians(latitude)))
        zones += Zone(listOf(
            latitude - dLat to longitude - dLon, latitude - dLat to longitude + dLon,
            latitude + dLat to longitude + dLon, latitude + dLat to longitude - dLon,
        ))
    }

    private fun inside(zone: Zone, latitude: Double, longitude: Double): Boolean {
        // Ray casting over the ring's edges.
        var inside = false
        val ring = zone.ring
        var j = ring.size - 1
        for (i in ring.indices) {
            val (yi, xi) = ring[i]
            val (yj, xj) = ring[j]
            if ((yi > latitude) != (yj > latitude) && longitude < (xj - xi) * (latitude - yi) / (yj - yi) + xi) inside = !inside
            j = i
        }
        return inside
    }

    private fun zoneJson(zone: Zone) = mapOf(
        // GeoJSON order: [longitude, latitude].
        "geometry" to mapOf("coordinates" to listOf(zone.ring.map { (lat, lon) -> listOf(lon, lat) })),
        "color" to zone.color,
        "badge" to null,
    )

    private fun rideJson(ride: Ride) = mapOf(
        "id" to ride.id, "status" to ride.status, "searchProgress" to 0,
        "places" to ride.places.map { (lat, lon) -> mapOf("location" to mapOf("latitude" to lat, "longitude" to lon)) },
        "title" to "Taxi ride", "subtitle" to "", "details" to null, "driver" to null, "currentStop" to null,
        "route" to ride.places.map { (lat, lon) -> listOf(lat, lon) },
    )

    /** The answer to [path]: the HTTP code and the body (a message for an error code). */
    fun answer(phone: String, path: String, params: Map<String, String>): Pair<Int, Any?> = when (path) {
        "user/taxi/zones" -> 200 to mapOf("zones" to zones.toList().map(::zoneJson))
        "user/taxi/ride" -> {
            val ride = rides[phone]
            val asked = params["ride_id"]?.toIntOrNull()
            if (asked != null && ride?.id != asked) {
                400 to "Ride not found"
            } else {
                200 to mapOf(
                    "defaultBanner" to (ride != null), "bannerText" to null,
                    // While a ride lasts the app asks again after a few seconds.
                    "nextUpdateSeconds" to if (ride != null) 5 else null,
                    "ride" to ride?.let(::rideJson), "rideCode" to null,
                )
            }
        }
        "user/taxi/status" -> {
            val lon = params["user_longitude"]?.toDoubleOrNull()
            val lat = params["user_latitude"]?.toDoubleOrNull()
            if (lon == null || lat == null || params["action"].isNullOrEmpty()) {
                400 to "Missing location"
            } else {
                200 to mapOf(
                    "hasActiveRide" to (rides[phone] != null),
                    "canOrder" to zones.toList().any { inside(it, lat, lon) },
                )
            }
        }
        else -> 404 to "Not found"
    }

    companion object {
        val PATHS = setOf("user/taxi/zones", "user/taxi/ride", "user/taxi/status")

        val STRINGS = mapOf(
            "taxi.map.choose.destination" to "Where to?",
            "taxi.banner.default" to "Your taxi ride is on its way",
            "taxi.searching.driver" to "Looking for a driver",
        )
    }
}
