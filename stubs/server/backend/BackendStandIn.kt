// Stand-in for the app's backend servers (app and payments hosts), for tests and the launcher: a local HTTP server with a small in-memory state.
package backend

import com.squareup.moshi.Moshi
import java.net.InetAddress
import java.net.URLDecoder
import java.util.UUID
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * The backend on 127.0.0.1. The app reaches it through the base-address setting: [start] sets
 * the system property "rider.api.url", and the app then sends each request to
 * /<original host>/<original path>, e.g. /app.scooter.example/api/v1/user/info.
 *
 * State: the rider accounts (phone number, token, user fields), the app settings switches, the
 * localized strings and languages, and what open-app / load-app reported.
 */
class BackendStandIn private constructor(private val server: MockWebServer) {

    class Rider(
        val phone: String,
        var token: String,
        var firstName: String? = null,
        var lastName: String? = null,
        var balance: Float = 0f,
        var points: Long = 0,
    ) {
        var appOpens = 0
        var lastLocation: Pair<Double, Double>? = null
    }

    /** One request as the server read it: host (app or payments), endpoint path, form/query values. */
    data class Call(val host: String, val method: String, val path: String, val params: Map<String, String>, val token: String?)

    val riders = mutableListOf(Rider(phone = "+32470000000", token = newToken(), firstName = "Test", lastName = "Rider"))
    /** Switches: the mandatory update in the settings, and 401 for the settings and every signed-in call. */
    @Volatile var updateRequired = false
    @Volatile var updateUrl = "https://play.google.com/store/apps"
    @Volatile var unauthorized = false
    val strings = linkedMapOf(
        "alert.ok" to "OK",
        "close.button" to "Close",
        "prompt_cancel" to "Cancel",
        "alert_update_title" to "Update required",
        "alert_update_text" to "Please update the app to continue.",
        "alert_update_ok" to "Update",
        "flow.sharing" to "Scooters",
        "flow.taxi" to "Taxi",
    )
    /** The home tabs of the settings (type, title key, icon); a test may leave one or add more. */
    val controlFlows = mutableListOf(
        mapOf("type" to "SHARING", "title" to "flow.sharing", "iconUrl" to ""),
        mapOf("type" to "TAXI", "title" to "flow.taxi", "iconUrl" to ""),
    )
    val languages = mutableListOf("en" to "English", "nl" to "Nederlands", "fr" to "Français")
    val calls: MutableList<Call> = java.util.Collections.synchronizedList(mutableListOf())

    val url: String get() = server.url("/").toString()

    fun riderByToken(token: String?): Rider? = riders.firstOrNull { token != null && it.token == token }

    fun shutdown() {
        if (System.getProperty(PROPERTY) == url) System.clearProperty(PROPERTY)
        server.shutdown()
    }

    private val moshi = Moshi.Builder().build()
    private val json = moshi.adapter(Any::class.java)

    private fun ok(body: Any?) = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", "application/json").setBody(json.toJson(body))

    private fun status(code: Int, message: String) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json").setBody(json.toJson(mapOf("message" to message)))

    private fun userJson(rider: Rider) = mapOf(
        "sessionKey" to rider.token,
        "active" to true,
        "pending" to false,
        "firstName" to rider.firstName,
        "lastName" to rider.lastName,
        "phone" to rider.phone,
        "idVerificationRequired" to false,
        "idVerified" to true,
        "hasActiveRent" to false,
        "isRentAllowed" to true,
        "balance" to rider.balance,
        "balanceText" to String.format(java.util.Locale.ROOT, "€%.2f", rider.balance),
        "fleets" to emptyList<Any>(),
        "points" to rider.points,
    )

    private fun settingsJson() = mapOf(
        "isUpdateRequired" to updateRequired,
        "updateDetails" to if (updateRequired) updateUrl else null,
        "maintenanceMode" to false,
        "locationRequired" to false,
        "rentalTimeStepMinutes" to 15,
        "defaultRentalDurationMinutes" to 60,
        "termsUrl" to "https://app.scooter.example/terms",
        "privacyPolicyUrl" to "https://app.scooter.example/privacy",
        "primaryColor" to "00A86B",
        "controlFlows" to controlFlows.toList(),
    )

    private fun handle(request: RecordedRequest): MockResponse {
        val segments = request.requestUrl!!.pathSegments
        val host = segments.firstOrNull().orEmpty()
        // Both hosts serve /api/v1/...; the endpoint is what follows.
        val path = segments.drop(3).joinToString("/")
        val params = LinkedHashMap<String, String>()
        request.requestUrl!!.queryParameterNames.forEach { params[it] = request.requestUrl!!.queryParameter(it).orEmpty() }
        val body = request.body.readUtf8()
        if (request.getHeader("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true) {
            body.split('&').filter { it.isNotEmpty() }.forEach {
                val (k, v) = (it.split('=', limit = 2) + "").take(2)
                params[URLDecoder.decode(k, "UTF-8")] = URLDecoder.decode(v, "UTF-8")
            }
        }
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")
        calls += Call(host, request.method.orEmpty(), path, params, token)

        // Calls that need no signed-in rider.
        when (path) {
            "user/app/settings" -> return if (unauthorized) status(401, "Unauthorized") else ok(settingsJson())
            "user/localization" -> return ok(mapOf("localization" to strings))
            "user/language" -> return ok(languages.map { (code, name) -> mapOf("isoCode" to code, "displayName" to name) })
        }
        val rider = riderByToken(token)
        if (rider == null || unauthorized) return status(401, "Unauthorized")
        return when (path) {
            "user/info" -> ok(userJson(rider))
            "user/token/refresh" -> {
                rider.token = newToken()
                ok(userJson(rider))
            }
            "user/open/app" -> {
                rider.appOpens++
                ok(mapOf("status" to "0"))
            }
            "user/load/app" -> {
                val lon = params["user_longitude"]?.toDoubleOrNull()
                val lat = params["user_latitude"]?.toDoubleOrNull()
                if (lon == null || lat == null) return status(400, "Missing location")
                rider.lastLocation = lon to lat
                ok(mapOf("status" to "0"))
            }
            "user/current/flow" -> ok(mapOf("flow" to "sharing"))
            else -> status(404, "No endpoint $path on $host")
        }
    }

    companion object {
        const val PROPERTY = "rider.api.url"

        private fun newToken() = UUID.randomUUID().toString().replace("-", "")

        /** Starts the server on 127.0.0.1 and points the app at it. */
        @JvmStatic
        fun start(): BackendStandIn {
            val server = MockWebServer()
            val standIn = BackendStandIn(server)
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse = standIn.handle(request)
            }
            server.start(InetAddress.getLoopbackAddress(), 0)
            System.setProperty(PROPERTY, standIn.url)
            return standIn
        }
    }
}
