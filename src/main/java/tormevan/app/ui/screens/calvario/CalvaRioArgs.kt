/*
 * Holds the optional vehicle and vehicle model ids, both defaulting to null.
 */
package tormevan.app.ui.screens.calvario

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CalvaRioArgs(
    val vehicleId: Int? = null,
    val vehicleModelId: Int? = null,
)
