// Stand-in for the backend's scan-code endpoint (the code a rider scans or types on the scan-code and code-input screens: which vehicle of the fleet carries it), part of BackendStandIn.
package backend

/**
 * user/vehicles/code answers the id of the vehicle of [fleet] whose code is `code` (case and
 * spaces ignored); a code no vehicle carries answers 404 with the message "No vehicle with code X".
 * [scanned] lists the codes asked for, in order.
 */
class ScanStandIn(private val fleet: () -> List<SharingStandIn.FleetVehicle>) {
    val scanned: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    fun answer(path: String, params: Map<String, String>): Pair<Int, Any> {
        val code = params["code"].orEmpty().trim()
        scanned += code
        val vehicle = fleet().firstOrNull { it.code.equals(code.replace(" ", ""), ignoreCase = true) }
            ?: return 404 to "No vehicle with code $code"
        return 200 to mapOf("success" to true, "vehicleId" to vehicle.id, "code" to vehicle.code)
    }

    companion object {
        val PATHS = setOf("user/vehicles/code")
        val STRINGS = mapOf(
            "qr.scan.text" to "Scan to ride",
            "scan.qr.code.title" to "Scan the QR code",
            "scan.code.title" to "Scan the code",
            "scan.code.enter.manually" to "Enter code",
            "scan.code.back" to "Back",
            "scan.code.flash.on" to "Flash on",
            "scan.code.flash.off" to "Flash off",
            "code.input.title" to "Enter the vehicle code",
            "code.input.hint" to "Vehicle code",
            "code.input.submit" to "Continue",
            "camera.permission.title" to "Camera access",
            "camera.permission.message" to "Allow the camera in the app settings to scan codes.",
            "camera.permission.settings" to "Open settings",
            "camera.permission.cancel" to "Not now",
        )
    }
}
