/*
 * Converts an Android Location to a map LatLng, keeping only latitude and longitude.
 */
package home

import android.location.Location
import com.google.android.gms.maps.model.LatLng

fun Location.toLatLng(): LatLng = LatLng(latitude, longitude)
