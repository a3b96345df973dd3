// Stand-in for the backend's taxi endpoints (operational zones, the rider's ride status, the "may I order here" check,
// place suggestions and reverse geocoding, taxi classes, requesting a ride, the scheduled rides and their cancel),
// part of BackendStandIn.
package backend

/**
 * The taxi side of the stand-in: operational zones (polygons a test or the launcher adds) and each
 * rider's taxi ride. The status check answers whether the position the app sends lies in a zone
 * and whether the rider has a ride; the ride endpoint answers the rider's ride, or none.
 */
class TaxiStandIn {
    class Zone(val ring: List<Pair<Double, Double>>, val color: String = "2EBD59")

    class Ride(val id: Int, var status: String, val places: List<Pair<Double, Double>>) {
        /** Polls of the ride (by its id) in its current status; see [pollsPerStep]. */
        var polls = 0
    }

    /** A ride booked for a later [date] and [time] along [places] (place names). */
    class Booking(val id: Int, val date: String, val time: String, val places: List<String>)

    /** A place the suggestions and the reverse geocoding know. */
    class Place(val id: String, val name: String, val latitude: Double, val longitude: Double)

    /** A taxi class: its id and the minutes a taxi of it needs to reach the rider. */
    class TaxiClass(val id: Int, val minutes: Int)

    /** The known places (a test may add its own). */
    val places: MutableList<Place> = java.util.Collections.synchronizedList(mutableListOf(
        Place("p-grand-place", "Grand Place", 50.8467, 4.3525),
        Place("p-gare-centrale", "Gare Centrale", 50.8453, 4.3571),
        Place("p-gare-du-midi", "Gare du Midi", 50.8357, 4.3365),
        Place("p-gare-du-nord", "Gare du Nord", 50.8603, 4.3617),
        Place("p-atomium", "Atomium", 50.8949, 4.3415),
        Place("p-flagey", "Place Flagey", 50.8275, 4.3724),
    ))
    val taxiClasses: MutableList<TaxiClass> = java.util.Collections.synchronizedList(mutableListOf(TaxiClass(1, 3), TaxiClass(2, 6)))
    /**
     * A ride moves on to its next status (requested, accepted, driver arrived, started, ended) once
     * the app has polled it this many times in its current one; 0 keeps it where it is.
     */
    @Volatile var pollsPerStep = 2
    private val nextRideId = java.util.concurrent.atomic.AtomicInteger(100)

    val zones: MutableList<Zone> = java.util.Collections.synchronizedList(mutableListOf())
    /** The taxi ride of each rider (by phone) while it lasts. */
    val rides: MutableMap<String, Ride> = java.util.concurrent.ConcurrentHashMap()
    /** The scheduled rides of each rider (by phone): a ride requested with a date and a time. */
    val bookings: MutableMap<String, MutableList<Booking>> = java.util.concurrent.ConcurrentHashMap()

    /** Home's scheduled-rides line for the rider, or null without any. */
    private fun bookingsText(phone: String): String? = bookings[phone].orEmpty().size.let { n ->
        if (n == 0) null else if (n == 1) "1 scheduled ride" else "$n scheduled rides"
    }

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
        "places" to ride.places.map { (lat, lon) -> mapOf("location" to mapOf("latitude" to lat, "longitude" to lon), "address" to addressOf(lat, lon)) },
        "title" to euro(fareCents(ride)), "subtitle" to "Taxi, %.1f km".format(java.util.Locale.ROOT, metresAlong(ride) / 1000), "details" to null, "currentStop" to null,
        // A driver from acceptance on, where the first stop is.
        "driver" to if (ride.status in DRIVER_STATUSES) mapOf(
            "name" to "Marc Dubois", "phone" to "+32470000001", "photoUrl" to null, "carModel" to "Toyota Prius",
            "carColor" to "FFFFFF", "plateNumber" to "1-ABC-234",
            "position" to ride.places.first().let { (lat, lon) -> mapOf("latitude" to lat, "longitude" to lon) },
        ) else null,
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
                // An ended or cancelled ride is answered once more, then gone.
                if (ride != null && ride.status in FINAL_STATUSES) rides.remove(phone, ride)
                else if (ride != null && asked != null) advance(ride)
                200 to mapOf(
                    "defaultBanner" to (ride != null), "bannerText" to null,
                    // While a ride lasts the app asks again after a few seconds.
                    "nextUpdateSeconds" to if (ride != null) 2 else null,
                    "ride" to ride?.let(::rideJson), "rideCode" to bookingsText(phone),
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
        "user/taxi/places" -> {
            val query = params["query"].orEmpty().trim()
            if (query.length < 3) {
                400 to "Type at least three characters"
            } else {
                val lat = params["user_latitude"]?.toDoubleOrNull()
                val lon = params["user_longitude"]?.toDoubleOrNull()
                val found = places.toList().filter { it.name.contains(query, ignoreCase = true) }
                    .sortedBy { if (lat == null || lon == null) 0.0 else metres(lat, lon, it.latitude, it.longitude) }
                200 to mapOf("suggestions" to found.map { mapOf("name" to it.name, "placeId" to it.id, "latitude" to it.latitude, "longitude" to it.longitude) })
            }
        }
        "user/taxi/place" -> {
            val lat = params["latitude"]?.toDoubleOrNull()
            val lon = params["longitude"]?.toDoubleOrNull()
            if (lat == null || lon == null) {
                400 to "Missing location"
            } else {
                val near = nearPlace(lat, lon)
                val name = addressOf(lat, lon)
                200 to mapOf("address" to name, "name" to name, "placeId" to (near?.id ?: "geo:$lat,$lon"))
            }
        }
        "user/taxi/classes" -> {
            val stops = params["addresses"].orEmpty().split('|').map(::resolve)
            if (stops.size < 2 || stops.any { it == null }) {
                400 to "Unknown place"
            } else {
                val date = params["date"]
                val time = params["time"]
                200 to mapOf(
                    "classes" to taxiClasses.toList().map { mapOf("id" to it.id, "arrivalTime" to "${it.minutes} min") },
                    "routePoints" to stops.map { listOf(it!!.first, it.second) },
                    // The calendar's days and times; the text says when the taxi comes.
                    "scheduledData" to mapOf(
                        "text" to if (!date.isNullOrEmpty() && !time.isNullOrEmpty()) "$date $time" else "Now",
                        "dates" to scheduleDates(), "times" to SCHEDULE_TIMES.map { mapOf("text" to it, "value" to it) },
                    ),
                    "paymentMethod" to mapOf("name" to "Cash", "displayName" to "Cash", "iconUrl" to null, "subtitle" to null, "badge" to null),
                )
            }
        }
        "user/taxi/driver" -> {
            val ride = rides[phone]
            if (ride == null || ride.id != params["ride_id"]?.toIntOrNull() || ride.status !in DRIVER_STATUSES) {
                400 to "No driver for this ride"
            } else {
                200 to mapOf("items" to DRIVER.map { (label, value) -> mapOf("label" to label, "value" to value) })
            }
        }
        "user/taxi/ride/cancel" -> {
            val ride = rides[phone]
            when {
                ride == null || ride.id != params["ride_id"]?.toIntOrNull() -> 400 to "Ride not found"
                // Once the ride has started it can no longer be cancelled.
                ride.status !in CANCELABLE_STATUSES -> 400 to "The ride can no longer be cancelled"
                else -> {
                    ride.status = "RideCanceled"
                    200 to mapOf("status" to "0")
                }
            }
        }
        "user/taxi/ride/request" -> {
            val stops = params["addresses"].orEmpty().split('|').map(::resolve)
            val classId = params["class_id"]?.toIntOrNull()
            when {
                stops.size < 2 || stops.any { it == null } -> 400 to "Unknown place"
                taxiClasses.toList().none { it.id == classId } -> 400 to "Unknown taxi class"
                // With a date and a time the ride is booked for later.
                !params["date"].isNullOrEmpty() && !params["time"].isNullOrEmpty() -> {
                    val names = params["addresses"].orEmpty().split('|').map { id -> places.toList().firstOrNull { it.id == id }?.name ?: id }
                    val booking = Booking(nextRideId.incrementAndGet(), params["date"]!!, params["time"]!!, names)
                    bookings.getOrPut(phone) { java.util.Collections.synchronizedList(mutableListOf()) } += booking
                    200 to mapOf("rideId" to booking.id)
                }
                rides[phone] != null -> 400 to "You already have a taxi ride"
                else -> {
                    val ride = Ride(nextRideId.incrementAndGet(), "RideRequested", stops.map { it!! })
                    rides[phone] = ride
                    200 to mapOf("rideId" to ride.id)
                }
            }
        }
        "user/taxi/bookings" -> 200 to mapOf(
            "error" to null,
            "scheduledRides" to bookings[phone].orEmpty().toList().map {
                mapOf("id" to it.id, "pickupDate" to "${it.date} ${it.time}", "pickupLocation" to it.places.first(), "dropoffLocation" to it.places.last())
            },
        )
        "user/taxi/booking/cancel" -> {
            val id = params["booking_id"]?.toIntOrNull()
            if (bookings[phone]?.removeIf { it.id == id } == true) 200 to mapOf("rideCode" to bookingsText(phone))
            else 400 to "Booking not found"
        }
        else -> 404 to "Not found"
    }

    /** The days a ride can be booked for: today and the [scheduleDays] after it (ISO dates as values). */
    @Volatile var scheduleDays = 6

    private fun scheduleDates() = (0..scheduleDays).map { n ->
        val day = java.time.LocalDate.now().plusDays(n.toLong())
        val title = when (n) {
            0 -> "Today"
            1 -> "Tomorrow"
            else -> day.format(java.time.format.DateTimeFormatter.ofPattern("EEE d MMM", java.util.Locale.ENGLISH))
        }
        mapOf("title" to title, "value" to day.toString())
    }

    /**
     * The position of a place id: a known place (by id, or by the name the reverse geocoding gives as its
     * address), or a point from the reverse geocoding ("geo:lat,lon" id or "lat, lon" address).
     */
    private fun resolve(id: String): Pair<Double, Double>? {
        places.toList().firstOrNull { it.id == id || it.name == id }?.let { return it.latitude to it.longitude }
        val point = id.removePrefix("geo:").split(',').mapNotNull { it.trim().toDoubleOrNull() }
        return if (point.size == 2) point[0] to point[1] else null
    }

    /** The nearest known place within 500 m of a point, or null. */
    private fun nearPlace(lat: Double, lon: Double) =
        places.toList().filter { metres(lat, lon, it.latitude, it.longitude) <= 500 }.minByOrNull { metres(lat, lon, it.latitude, it.longitude) }

    /** A point's address: the nearest known place, else the point itself. */
    private fun addressOf(lat: Double, lon: Double) = nearPlace(lat, lon)?.name ?: "%.5f, %.5f".format(java.util.Locale.ROOT, lat, lon)

    private fun metres(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = (lat2 - lat1) * 111_320.0
        val dLon = (lon2 - lon1) * 111_320.0 * Math.cos(Math.toRadians((lat1 + lat2) / 2))
        return Math.sqrt(dLat * dLat + dLon * dLon)
    }

    /** The ride's length: straight lines from stop to stop. */
    private fun metresAlong(ride: Ride) = ride.places.zipWithNext { (a, b), (c, d) -> metres(a, b, c, d) }.sum()

    /** What the ride costs: €2.50, and €1.80 for each km along its stops. */
    fun fareCents(ride: Ride) = 250 + Math.round(metresAlong(ride) / 1000 * 180)

    /** A poll of the ride by its id: after [pollsPerStep] polls it moves on. */
    private fun advance(ride: Ride) {
        val next = STEPS.getOrNull(STEPS.indexOf(ride.status) + 1) ?: return
        if (pollsPerStep > 0 && ++ride.polls >= pollsPerStep) {
            ride.status = next
            ride.polls = 0
        }
    }

    companion object {
        val PATHS = setOf(
            "user/taxi/zones", "user/taxi/ride", "user/taxi/status", "user/taxi/places", "user/taxi/place",
            "user/taxi/classes", "user/taxi/ride/request", "user/taxi/ride/cancel", "user/taxi/driver",
            "user/taxi/bookings", "user/taxi/booking/cancel",
        )

        private val STEPS = listOf("RideRequested", "RideAccepted", "DriverArrived", "RideStarted", "RideEnded")
        /** The one driver of the stand-in's rides. */
        private val DRIVER = listOf(
            "Name" to "Marc Dubois", "Phone" to "+32470000001", "Car" to "Toyota Prius", "Colour" to "White",
            "Plate" to "1-ABC-234",
        )
        /** The times of day a ride can be booked for. */
        val SCHEDULE_TIMES = (6..22).map { "%02d:00".format(it) }
        private val FINAL_STATUSES = setOf("RideEnded", "RideCanceled")
        private val CANCELABLE_STATUSES = setOf("RideRequested", "RideAccepted", "DriverArriving", "DriverArrived")
        private val DRIVER_STATUSES = setOf("RideAccepted", "DriverArriving", "DriverArrived", "RideStarted")

        val STRINGS = mapOf(
            "taxi.map.choose.destination" to "Where to?",
            "taxi.banner.default" to "Your taxi ride is on its way",
            "taxi.ride.title.looking" to "Looking for a driver",
            "taxi.where.title" to "Where to go?",
            "taxi.choose.destination.pick.up.location" to "Pick-up location",
            "taxi.choose.destination.destination" to "Destination",
            "taxi.add.stop" to "Add stop",
            "taxi.where.loading" to "Searching…",
            "taxi.where.choose.on.map" to "Choose on map",
            "taxi.choose.start" to "Choose the pick-up",
            "taxi.choose.destination" to "Choose the destination",
            "taxi.choose.confirm" to "Confirm",
            "taxi.request.ride" to "Request a taxi",
            "taxi.schedule.ride" to "Schedule",
            "taxi.ride.title.car.on.way" to "Your driver is on the way",
            "taxi.ride.title.car.waiting" to "Your driver has arrived",
            "taxi.ride.title.in.process" to "On the way",
            "taxi.ride.call" to "Call",
            "taxi.ride.cancel" to "Cancel the ride",
            "taxi.cancel.title" to "Cancel this ride?",
            "taxi.cancel.confirm" to "Yes, cancel",
            "taxi.cancel.keep" to "Keep my ride",
            "taxi.scheduled.ride.title" to "Scheduled rides",
            "taxi.scheduled.ride.choose.time" to "When should the taxi come?",
            "taxi.scheduled.ride.now" to "Now",
            "taxi.scheduled.ride.choose.button" to "Choose",
            "taxi.scheduled.ride.cancel.dialog.title" to "Cancel this scheduled ride?",
            "taxi.scheduled.ride.cancel.dialog.message" to "No taxi will come at the booked time.",
        )
    }
}
