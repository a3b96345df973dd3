// Stand-in for the backend's rental endpoints (rent zones, the cars free between two zones and dates, booking and cancelling a rental), part of BackendStandIn.
package backend

import java.time.LocalDateTime

/**
 * The rental side of the stand-in: rent zones, the cars parked in each zone (each of a model with
 * its price) and each rider's booking. user/rent/cars answers the models with a car in the pickup
 * zone that no booking holds over the asked dates; user/rent/car the model at a list index;
 * user/rent/availability whether a model is still free; user/rent/book books a free car of the model
 * (or answers 409); user/rent/cancel drops the rider's booking; user/rent/current answers it.
 */
class RentalStandIn {
    class Zone(val id: Int, val name: String, val latitude: Double, val longitude: Double, val infoText: String)

    class Model(val id: Int, val name: String, val features: List<String>, val price: String, val priceDetails: String)

    class Car(val id: Int, val zoneId: Int, val model: Model)

    class Booking(val carId: Int, val model: Model, val from: Zone, val to: Zone, val start: String, val end: String, val addons: String)

    val zones: MutableList<Zone> = java.util.Collections.synchronizedList(mutableListOf(
        Zone(1, "Central Station", 50.8456, 4.3571, "Times are Brussels time"),
        Zone(2, "Airport", 50.9010, 4.4856, "Times are Brussels time"),
    ))
    val models = listOf(
        Model(11, "Fiat 500", listOf("4 seats", "Manual"), "€39", "€39 per day, 200 km included"),
        Model(12, "VW Golf", listOf("5 seats", "Automatic"), "€55", "€55 per day, 250 km included"),
    )
    val cars: MutableList<Car> = java.util.Collections.synchronizedList(mutableListOf(
        Car(101, 1, models[0]), Car(102, 1, models[1]), Car(103, 2, models[0]),
    ))
    /** The booking of each rider (by phone) while it stands. */
    val bookings: MutableMap<String, Booking> = java.util.concurrent.ConcurrentHashMap()
    /** The bookings riders cancelled (by phone). */
    val cancelled: MutableMap<String, MutableList<Booking>> = java.util.concurrent.ConcurrentHashMap()

    private fun free(car: Car, start: String, end: String): Boolean = bookings.values.none { b ->
        b.carId == car.id && LocalDateTime.parse(b.start) < LocalDateTime.parse(end) && LocalDateTime.parse(start) < LocalDateTime.parse(b.end)
    }

    private fun freeModels(zoneId: Int, start: String, end: String): List<Model> =
        cars.filter { it.zoneId == zoneId && free(it, start, end) }.map { it.model }.distinct()

    private fun modelJson(m: Model) = mapOf("id" to m.id, "vehicleType" to "CAR", "imageUrl" to null, "name" to m.name,
        "features" to m.features, "price" to m.price, "priceDetails" to m.priceDetails)

    private fun current(phone: String): Map<String, Any?> {
        val b = bookings[phone] ?: return mapOf("vehicle" to null, "rental" to null, "addons" to emptyList<Any>())
        return mapOf(
            "vehicle" to null,
            "rental" to mapOf("status" to "BOOKED", "startZoneName" to b.from.name, "endZoneName" to b.to.name,
                "startDate" to b.start, "endDate" to b.end, "vehicleModel" to modelJson(b.model)),
            "addons" to emptyList<Any>(),
        )
    }

    /** The trip of a request: zones and dates, or the error the server answers. */
    private fun trip(params: Map<String, String>): Pair<Int, Any?> {
        val from = zones.firstOrNull { it.id.toString() == params["from"] } ?: return 404 to "No such zone"
        val to = zones.firstOrNull { it.id.toString() == params["to"] } ?: return 404 to "No such zone"
        val start = params["date_from"].orEmpty()
        val end = params["date_to"].orEmpty()
        val s = runCatching { LocalDateTime.parse(start) }.getOrNull() ?: return 400 to "Invalid pickup date"
        val e = runCatching { LocalDateTime.parse(end) }.getOrNull() ?: return 400 to "Invalid return date"
        if (!e.isAfter(s)) return 400 to "The return must be after the pickup"
        return 200 to Triple(from, to, start to end)
    }

    @Suppress("UNCHECKED_CAST")
    fun answer(phone: String, path: String, params: Map<String, String>): Pair<Int, Any?> {
        if (path == "user/rent/current") return 200 to current(phone)
        if (path == "user/rent/zones") return 200 to zones.map { z ->
            mapOf("id" to z.id, "info" to mapOf("name" to z.name, "center" to mapOf("latitude" to z.latitude, "longitude" to z.longitude)),
                "infoText" to z.infoText, "vehicleTypes" to listOf("CAR"))
        }
        if (path == "user/rent/cancel") {
            val b = bookings.remove(phone) ?: return 404 to "No booking to cancel"
            cancelled.getOrPut(phone) { java.util.Collections.synchronizedList(mutableListOf()) } += b
            return 200 to current(phone)
        }
        val (code, value) = trip(params)
        if (code != 200) return code to value
        val (from, to, dates) = value as Triple<Zone, Zone, Pair<String, String>>
        val (start, end) = dates
        val free = freeModels(from.id, start, end)
        return when (path) {
            "user/rent/cars" -> 200 to mapOf("title" to "Cars at ${from.name}", "vehicles" to free.map(::modelJson))
            "user/rent/car" -> free.getOrNull(params["index"]?.toIntOrNull() ?: -1)?.let { 200 to modelJson(it) } ?: (404 to "No such car")
            "user/rent/availability" -> 200 to mapOf("available" to free.any { it.id.toString() == params["model_id"] })
            else -> {
                if (bookings.containsKey(phone)) return 409 to "You already have a booking"
                val car = cars.firstOrNull { it.zoneId == from.id && it.model.id.toString() == params["model_id"] && free(it, start, end) }
                    ?: return 409 to "No car of this model is free for these dates"
                bookings[phone] = Booking(car.id, car.model, from, to, start, end, params["addons"].orEmpty())
                200 to current(phone)
            }
        }
    }

    companion object {
        val PATHS = setOf("user/rent/current", "user/rent/zones", "user/rent/cars", "user/rent/car", "user/rent/availability",
            "user/rent/book", "user/rent/cancel")

        val STRINGS = mapOf(
            "flow.rental" to "Rental",
            "rent.sheet.title" to "Rent a car",
            "rent.sheet.pickup.location" to "Pickup location",
            "rent.sheet.return.location" to "Return location",
            "rent.sheet.pickup.date" to "Pickup date",
            "rent.sheet.return.date" to "Return date",
            "rent.sheet.show.available.cars" to "Show available cars",
            "rent.card.pickup.location" to "Pickup location",
            "rent.card.return.location" to "Return location",
            "rent.card.pickup.date" to "Pickup date",
            "rent.card.return.date" to "Return date",
            "rent.card.book" to "Book this car",
            "rent.card.cancel" to "Cancel booking",
            "rent.calendar.title" to "Pickup and return",
            "rent.calendar.pickup" to "Pickup time",
            "rent.calendar.return" to "Return time",
            "rent.calendar.confirm" to "Confirm dates",
            "alert.booking.cancel.title" to "Cancel booking?",
            "alert.booking.cancel.message" to "The car will be free for others again.",
            "alert.booking.cancel.button" to "Yes, cancel",
        )
    }
}
