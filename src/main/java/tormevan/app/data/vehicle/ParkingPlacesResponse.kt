/*
 * Answer listing the parking places.
 */
package tormevan.app.data.vehicle

data class ParkingPlacesResponse(
    val places: List<Parking>
)
