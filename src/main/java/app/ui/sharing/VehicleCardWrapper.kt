/*
 * Holds every argument for VehicleStatusRow and, when invoked with a composer, draws that row with
 * them, ignoring the incoming flags.
 */
package app.ui.sharing

import androidx.compose.runtime.Composer
import app.data.vehicle.FuelType
import app.data.vehicle.PlanType

internal class VehicleCardWrapper(
    private val vehicle: PlanType,
    private val title: String,
    private val details: FuelType,
    private val subtitle: String,
    private val footer: String,
    private val badge: String,
    private val onClick: (f4.j_2) -> Unit,
    private val content: (Composer, Int) -> Unit,
    private val changed: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Fields are renamed on the way: details becomes stateLabel, subtitle infoLabel, footer
        // planName and badge actionLabel; changed gets its lowest bit set, defaultFlags passes
        // unchanged.
        VehicleStatusRow(
            vehicle = vehicle,
            title = title,
            stateLabel = details,
            infoLabel = subtitle,
            planName = footer,
            actionLabel = badge,
            onInfoClick = onClick,
            actions = content,
            composer = p1,
            changed = com.google.gson.internal.j_2.c(changed or 1),
            defaultFlags = defaultFlags
        )
    }
}
