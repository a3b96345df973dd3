// Stand-in for the backend's sharing endpoints (vehicles near the rider, reserved and ride vehicles, parkings, zones, reserve/cancel, start/unlock/pause/resume ride, the end check, end, end-ride photo and ride ratings), part of BackendStandIn.
package backend

import kotlin.math.cos

/**
 * The fleet of the stand-in: vehicles at fixed places, each free or reserved by one rider. The
 * vehicles endpoint answers the vehicles within [radiusMetres] of the position the app sends (or
 * of the rider's last load/app position), and the reservation a rider holds.
 */
class SharingStandIn {
    class FleetVehicle(
        val id: Int,
        val code: String,
        val type: String,
        var latitude: Double,
        var longitude: Double,
        var battery: Int = 80,
        var stationId: Int? = null,
    ) {
        var reservedBy: String? = null
        var reservedUntilMillis: Long = 0L
        var ridingBy: String? = null
        var paused = false
        /** When the ride started, when its current pause started, the paused time before it, and whether the vehicle is unlocked. */
        var rideStartMillis = 0L
        var pausedAtMillis = 0L
        var pausedMillis = 0L
        var unlocked = false
    }

    /** The cost of a ride so far, in euro cents: 100 to start, 25 a ridden minute begun, 10 a paused minute begun. */
    fun costCents(v: FleetVehicle, now: Long = System.currentTimeMillis()): Long {
        val paused = v.pausedMillis + if (v.paused) now - v.pausedAtMillis else 0L
        val ridden = (now - v.rideStartMillis - paused).coerceAtLeast(0L)
        return 100 + 25 * ((ridden + 59_999) / 60_000) + 10 * ((paused + 59_999) / 60_000)
    }

    /** A ride that ended: who rode, the vehicle, its cost, and the rating and comment the rider gave it (0 until rated). */
    class EndedRide(val rideId: Int, val phone: String, val vehicleId: Int, val costCents: Long) {
        var rating = 0
        var comment = ""
    }

    val endedRides: MutableList<EndedRide> = java.util.Collections.synchronizedList(mutableListOf())
    /** Whether an ended ride still needs a photo of the parked vehicle (the end answers it as not completed). */
    @Volatile var photoRequired = true
    /** The ride ids whose end-ride photo arrived. */
    val ridePhotos: MutableList<Int> = java.util.Collections.synchronizedList(mutableListOf())
    val fleet: MutableList<FleetVehicle> = java.util.Collections.synchronizedList(mutableListOf())
    val zones: MutableList<Map<String, Any?>> = java.util.Collections.synchronizedList(mutableListOf())
    val parkings: MutableList<Pair<Double, Double>> = java.util.Collections.synchronizedList(mutableListOf())
    /** The docking stations: id, the vehicle types docked there, latitude and longitude. */
    val stations: MutableList<Map<String, Any?>> = java.util.Collections.synchronizedList(mutableListOf())
    @Volatile var radiusMetres = 2000.0

    /** Places [count] vehicles around a point (about 100 m apart), as a fleet near the rider. */
    fun placeVehiclesAround(latitude: Double, longitude: Double, count: Int = 3, type: String = "scooter") {
        repeat(count) { i ->
            val id = 1000 + fleet.size + 1
            val dLat = 0.0009 * (i + 1)
            fleet += FleetVehicle(id, "SC${id}", type, latitude + dLat, longitude + 0.0006 * i)
        }
    }

    private fun metres(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dy = (lat2 - lat1) * 111_320.0
        val dx = (lon2 - lon1) * 111_320.0 * cos(Math.toRadians((lat1 + lat2) / 2))
        return Math.sqrt(dx * dx + dy * dy)
    }

    private fun vehicleJson(v: FleetVehicle, phone: String) = mapOf(
        "id" to v.id, "vehicleId" to v.id, "type" to v.type, "typeId" to 1, "vehicleType" to v.type,
        "name" to v.type.replaceFirstChar { it.uppercase() }, "code" to v.code,
        "plan" to "SIMPLE", "cardStyle" to "SIMPLE", "fuelType" to "ELECTRIC",
        "charge" to "${v.battery}%", "chargeLevel" to "${v.battery}%", "range" to "${v.battery / 4} km",
        "battery" to v.battery, "batteryChangeCase" to "", "isAtElectric" to true, "chargingStatus" to null,
        "station" to null, "stationId" to v.stationId, "isRiding" to (v.ridingBy == phone), "isHidden" to false,
        "paused" to v.paused, "canPause" to true, "pauseInfo" to (if (v.paused) "Paused: the vehicle stays locked for you." else null),
        "rideStartTime" to (if (v.ridingBy == phone) v.rideStartMillis else null), "pauseTime" to (if (v.paused) v.pausedAtMillis else null),
        "rideCode" to null, "manualLockMessage" to null, "price" to "€0.25/min",
        "freeReservationMinutes" to 10, "addonIds" to emptyList<Int>(), "optionIds" to emptyList<Int>(),
        "addonsTitle" to null, "pricingNotice" to (if (v.ridingBy == phone) "Ride cost so far: " + euro(costCents(v)) else null), "increasedPricing" to null, "decreasedPricing" to null,
        "plateNumber" to null, "remoteUnlockAvailable" to true, "remoteLockAvailable" to true,
        "location" to mapOf("latitude" to v.latitude, "longitude" to v.longitude),
        "mapIcons" to mapOf("full" to "", "medium" to "", "low" to "", "selectedFull" to "",
            "selectedMedium" to "", "selectedLow" to "", "custom" to null, "customSelected" to null),
    )

    private fun expireReservations() {
        val now = System.currentTimeMillis()
        fleet.filter { it.reservedBy != null && it.reservedUntilMillis <= now }.forEach { it.reservedBy = null }
    }

    /** The answer body of one sharing call, or null when [path] is not a sharing endpoint. */
    fun answer(phone: String, lastLocation: Pair<Double, Double>?, path: String, params: Map<String, String>): Any? {
        expireReservations()
        return when (path) {
            "user/vehicles" -> {
                val lon = params["user_longitude"]?.toDoubleOrNull() ?: lastLocation?.first
                val lat = params["user_latitude"]?.toDoubleOrNull() ?: lastLocation?.second
                val visible = synchronized(fleet) {
                    fleet.filter { v ->
                        v.reservedBy == phone || v.ridingBy == phone ||
                            (v.reservedBy == null && v.ridingBy == null &&
                                (lat == null || lon == null || metres(lat, lon, v.latitude, v.longitude) <= radiusMetres))
                    }
                }
                val reserved = visible.filter { it.reservedBy == phone }
                mapOf(
                    "vehicles" to visible.map { vehicleJson(it, phone) },
                    "rideVehicleIds" to visible.filter { it.ridingBy == phone }.map { it.id },
                    "reservedCount" to reserved.size,
                    "reservationExpiry" to reserved.firstOrNull()?.reservedUntilMillis,
                    "stations" to stations.toList(),
                )
            }
            // The price list of a vehicle of the fleet: its type, and the prices [costCents] counts with.
            "user/vehicles/pricing" -> {
                val type = fleet.firstOrNull { it.id == params["vehicle_id"]?.toIntOrNull() }?.type.orEmpty()
                mapOf("priceGroups" to listOf(mapOf("title" to type.replaceFirstChar { it.uppercase() },
                    "prices" to listOf("Start " + euro(100), "Ride " + euro(25) + "/min", "Pause " + euro(10) + "/min"))),
                    "additionalInfo" to listOf("Every minute begun counts."), "subscriptionApplied" to false, "subscriptionAvailable" to false)
            }
            "user/vehicles/reserved" -> mapOf("vehicle" to fleet.firstOrNull { it.reservedBy == phone }?.let { vehicleJson(it, phone) })
            "user/vehicles/ride" -> {
                val ids = params["vehicle_ids"].orEmpty().split(',').mapNotNull { it.toIntOrNull() }
                val riding = fleet.filter { it.id in ids && it.ridingBy == phone }
                mapOf("vehicles" to riding.map { vehicleJson(it, phone) }, "vehicleCount" to riding.size)
            }
            "user/vehicles/rides/refresh" -> {
                val riding = fleet.filter { it.ridingBy == phone }
                mapOf("vehicles" to riding.map { vehicleJson(it, phone) }, "vehicleCount" to riding.size)
            }
            "user/parking/places" -> mapOf("places" to parkings.mapIndexed { i, (lat, lon) ->
                mapOf("id" to i + 1, "coordinates" to mapOf("latitude" to lat, "longitude" to lon))
            })
            "user/zones" -> zones.toList()
            // A free vehicle is held for the rider for its free reservation minutes (10).
            "user/vehicles/reserve" -> {
                val vehicle = fleet.firstOrNull { it.id == params["vehicle_id"]?.toIntOrNull() }
                if (vehicle == null || vehicle.ridingBy != null || (vehicle.reservedBy != null && vehicle.reservedBy != phone) ||
                    fleet.any { it.reservedBy == phone && it !== vehicle }) {
                    mapOf("paymentRequired" to false, "depositRequired" to false, "topUpRequired" to true,
                        "message" to "This vehicle can not be reserved.")
                } else {
                    vehicle.reservedBy = phone
                    vehicle.reservedUntilMillis = System.currentTimeMillis() + 10 * 60_000L
                    mapOf("idVerificationRequired" to false, "paymentRequired" to false, "depositRequired" to false,
                        "topUpRequired" to false, "reservationSeconds" to 600, "reservationTime" to System.currentTimeMillis())
                }
            }
            "user/vehicles/reserve/cancel" -> {
                val reserved = fleet.filter { it.reservedBy == phone }
                reserved.forEach { it.reservedBy = null }
                if (reserved.isEmpty()) mapOf("success" to false, "message" to "No reservation to cancel.") else mapOf("success" to true)
            }
            "user/vehicles/ride/start" -> {
                val vehicle = fleet.firstOrNull { it.id == params["vehicle_id"]?.toIntOrNull() }
                if (vehicle == null || vehicle.ridingBy != null || (vehicle.reservedBy != null && vehicle.reservedBy != phone)) {
                    mapOf("success" to false, "message" to "This vehicle is not available.")
                } else {
                    vehicle.reservedBy = null
                    vehicle.ridingBy = phone
                    vehicle.rideStartMillis = System.currentTimeMillis()
                    vehicle.pausedMillis = 0L
                    vehicle.unlocked = false
                    mapOf("success" to true, "vehicle" to vehicleJson(vehicle, phone))
                }
            }
            "user/vehicles/ride/pause", "user/vehicles/ride/resume" -> {
                val vehicle = fleet.firstOrNull { it.id == params["vehicle_id"]?.toIntOrNull() && it.ridingBy == phone }
                if (vehicle != null && vehicle.paused != path.endsWith("pause")) {
                    val now = System.currentTimeMillis()
                    if (vehicle.paused) vehicle.pausedMillis += now - vehicle.pausedAtMillis else vehicle.pausedAtMillis = now
                    vehicle.paused = !vehicle.paused
                }
                if (vehicle == null) mapOf("success" to false, "message" to "No ride on this vehicle.") else mapOf("success" to true)
            }
            // The vehicle of a started ride opens for its rider.
            "user/vehicles/ride/unlock" -> {
                val vehicle = fleet.firstOrNull { it.id == params["vehicle_id"]?.toIntOrNull() && it.ridingBy == phone }
                vehicle?.unlocked = true
                if (vehicle == null) mapOf("success" to false, "message" to "No ride on this vehicle.") else mapOf("success" to true)
            }
            // Where the rider wants to end: the ride (its id: vehicle id * 100 + 1) may end there; nothing changes yet.
            "user/vehicles/ride/location" -> {
                val vehicle = fleet.firstOrNull { it.id == params["vehicle_id"]?.toIntOrNull() && it.ridingBy == phone }
                if (vehicle == null) mapOf("success" to false, "message" to "No ride on this vehicle.")
                else mapOf("success" to true, "vehicle" to mapOf("rideId" to vehicle.id * 100 + 1, "completed" to false, "vehicleTypeId" to 1),
                    "descriptions" to listOf("Park in a parking zone."))
            }
            // Ends the ride where the rider stands (the vehicle stays there) and answers its cost.
            "user/vehicles/ride/end" -> {
                val rideId = params["ride_id"]?.toIntOrNull()
                val vehicle = fleet.firstOrNull { it.id * 100 + 1 == rideId && it.ridingBy == phone }
                if (vehicle == null) {
                    mapOf("success" to false, "message" to "No ride on this vehicle.")
                } else {
                    val cost = costCents(vehicle)
                    vehicle.ridingBy = null
                    vehicle.paused = false
                    params["user_latitude"]?.toDoubleOrNull()?.let { vehicle.latitude = it }
                    params["user_longitude"]?.toDoubleOrNull()?.let { vehicle.longitude = it }
                    endedRides += EndedRide(rideId!!, phone, vehicle.id, cost)
                    mapOf("success" to true, "vehicle" to mapOf("rideId" to rideId, "completed" to !photoRequired, "vehicleTypeId" to 1),
                        "descriptions" to emptyList<String>(), "amount" to euro(cost), "details" to "Scooter ${vehicle.code}")
                }
            }
            // The photo of a parked vehicle, for an ended ride of the rider.
            "user/vehicles/ride/photo" -> {
                val ride = endedRides.firstOrNull { it.rideId == params["ride_id"]?.toIntOrNull() && it.phone == phone }
                if (ride == null) mapOf("success" to false, "message" to "No ended ride to take a photo of.")
                else { ridePhotos += ride.rideId; mapOf("success" to true) }
            }
            // The rating of an ended ride of the rider (sharing or taxi ride id); status 1 when taken.
            "user/vehicles/ride/rate", "user/taxi/ride/rate" -> {
                val ride = endedRides.firstOrNull { it.rideId == params["ride_id"]?.toIntOrNull() && it.phone == phone }
                val rating = params["rating"]?.toIntOrNull() ?: 0
                if (ride == null || rating !in 1..5) mapOf("status" to 0)
                else { ride.rating = rating; ride.comment = params["comment"].orEmpty(); mapOf("status" to 1) }
            }
            else -> null
        }
    }

    companion object {
        /** The map's zone, filter and station sheets. */
        val STRINGS = mapOf(
            "filter.title" to "Filter",
            "filter.clear.all" to "Clear all",
            "filter.parking.points" to "Parking points",
            "filter.stations" to "Stations",
            "vehicle_type_scooter" to "Scooter",
            "vehicle_type_bike" to "Bike",
            "station.title" to "Station",
            "station.no.vehicles" to "No vehicles at this station.",
            "station.navigate.button" to "Directions",
            "zone.parking.title" to "Parking zone",
            "zone.parking.description" to "You can end your ride here.",
            "zone.available.spots" to "%s: %s spots left",
            "zone.work.hours.description" to "Open until %s",
            "zone.info.close.button" to "Got it",
            "group.ride.start.new.button" to "Add vehicle",
            "ride.pause.button" to "Pause",
            "ride.resume.button" to "Resume",
            "ride.end.button" to "End ride",
            "ride.time" to "Ride time",
            "ride.paused.time" to "Paused for",
            "start.ride.title" to "Start your ride",
            "unlock.button" to "Unlock",
            "end.ride.title" to "End your ride",
            "end.ride.button" to "End ride here",
            "feecback.title" to "Your ride",
            "paid.info.title" to "You paid",
            "rate.ride" to "How was your ride?",
            "add.comment.placeholder" to "Add a comment",
            "feedback.submit" to "Send",
            "invite.friends" to "Invite friends and ride for free",
            "alert.rate.title" to "Enjoying your rides?",
            "alert.rate.description" to "Rate us on Google Play.",
            "alert.rate.submit" to "Rate now",
            "alert.rate.close" to "Not now",
            "end.ride.photo.title" to "Photo of your parked scooter",
            "end.ride.photo.description" to "Show where you left it.",
            "end.ride.photo.take" to "Take photo",
            "end.ride.photo.retake" to "Retake",
            "end.ride.photo.send" to "Send photo",
            "addons.info" to "What are add-ons?",
            "addons.info.description" to "Add-ons are extras you can take with the vehicle.",
            "addon.on.state" to "On",
            "addon.off.state" to "Off",
            "alert.reserve.end.title" to "Reservation ended",
            "alert.reserve.end.description" to "The time to reserve this vehicle is over.",
            "group.ride.select.vehicle" to "Select a vehicle",
            "manual.lock.info" to "Lock the vehicle by hand when you end the ride.",
            "ride.code" to "Ride code",
            "vehicle.help.title" to "Need help?",
            "vehicle.help.description" to "Contact support and give the vehicle's code.",
            "zone.no.go.title" to "No-go zone",
            "zone.no.go.description" to "The vehicle stops in this zone.",
            "zone.no.parking.title" to "No-parking zone",
            "zone.no.parking.description" to "You can't end your ride here.",
            "zone.paid.title" to "Paid parking zone",
            "zone.paid.description" to "Ending your ride here costs %s.",
            "zone.speed.title" to "Slow zone",
            "zone.speed.description" to "The speed is limited to %s.",
            "zone.bonus.title" to "Bonus zone",
            "zone.bonus.description" to "End your ride here and get %s.",
        )

        val PATHS = setOf("user/vehicles", "user/vehicles/pricing", "user/vehicles/reserved", "user/vehicles/ride", "user/vehicles/rides/refresh", "user/parking/places", "user/zones",
            "user/vehicles/reserve", "user/vehicles/reserve/cancel", "user/vehicles/ride/start", "user/vehicles/ride/pause",
            "user/vehicles/ride/resume", "user/vehicles/ride/end", "user/vehicles/ride/unlock",
            "user/vehicles/ride/location", "user/vehicles/ride/rate", "user/taxi/ride/rate", "user/vehicles/ride/photo")
    }
}

/** Euro cents as the stand-in writes amounts: "€1.25" (the sharing and taxi rides' costs). */
internal fun euro(cents: Long) = "€%d.%02d".format(cents / 100, cents % 100)
