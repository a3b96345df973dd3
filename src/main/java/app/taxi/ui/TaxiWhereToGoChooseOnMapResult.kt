/*
 * Serializable pair of a waypoint list and a waypoint index.
 */
package app.taxi.ui

import java.io.Serializable
import tormevan.app.data.taxi.Place

data class TaxiWhereToGoChooseOnMapResult(
    val waypoints: List<Place>,
    val waypointIndex: Int,
): Serializable
