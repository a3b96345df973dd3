/*
 * Turns the alert key into one route segment and reads it back from it.
 */
package tormevan.app.ui.screens.locationmandatory

import app.anchored.RouteEncoder
import org.json.JSONObject

/** The argument of "locationMandatoryRoute/{argumentPlaceholder}": the key of the alert text. */
data class LocationMandatoryArgs(val alertKey: String) {
    companion object {
        /**
         * The key is wrapped in a JSON object, and "%" and "+" are escaped before
         * RouteEncoder.encode runs.
         */
        fun toRoute(args: LocationMandatoryArgs): String =
            RouteEncoder.encode(JSONObject().put("alertKey", args.alertKey).toString().replace("%", "%25").replace("+", "%2B"))

        /**
         * getString throws if the decoded JSON has no alertKey.
         */
        fun fromRoute(value: String): LocationMandatoryArgs =
            LocationMandatoryArgs(JSONObject(RouteEncoder.decode(value)).getString("alertKey"))
    }
}
