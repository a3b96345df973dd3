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
        /** ID check: the rider must verify an ID first, or the check is still running. */
        var idVerificationRequired = false
        var idVerified = true
        /** The account: an inactive or pending one keeps home fetching the user again. */
        var active = true
        var pending = false
        var appOpens = 0
        var lastLocation: Pair<Double, Double>? = null
    }

    /** One request as the server read it: host (app or payments), endpoint path, form/query values. */
    data class Call(val host: String, val method: String, val path: String, val params: Map<String, String>, val token: String?)

    val riders = mutableListOf(Rider(phone = "+32470000000", token = newToken(), firstName = "Test", lastName = "Rider"))
    /** Ride history: the stand-in rider has ended twelve sharing rides, more than one page. */
    val history = HistoryStandIn().apply { repeat(12) { endRide(riders[0].phone, "sharing", "SC${2001 + it}", 10 + it, 2.5 + it) } }
    /** Switches: the mandatory update in the settings, and 401 for the settings and every signed-in call. */
    @Volatile var updateRequired = false
    @Volatile var updateUrl = "https://play.google.com/store/apps"
    @Volatile var unauthorized = false
    /** The network is off: every connection is dropped before an answer. */
    @Volatile var offline = false
    /** Endpoints answered with an empty object, as a server of another version might: the app cannot read it. */
    val garbled: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    /**
     * The sidebar's settings switches: ride history (with subscriptions), loyalty, the referral button.
     * Loyalty is off: its row's route (loyaltyRoute) has no screen in this build.
     */
    @Volatile var showHistory = true
    @Volatile var showLoyaltyProgram = false
    @Volatile var showReferralProgram = true
    val strings = linkedMapOf(
        "alert.ok" to "OK",
        "close.button" to "Close",
        "prompt_cancel" to "Cancel",
        "alert_update_title" to "Update required",
        "alert_update_text" to "Please update the app to continue.",
        "alert_update_ok" to "Update",
        "login_title" to "Your phone number",
        "login_phone_hint" to "Phone number",
        "login_continue" to "Continue",
        "login_phone_empty" to "Enter your phone number.",
        "login_phone_invalid" to "This phone number is not valid.",
        "login_no_connection" to "No connection. Try again.",
        "choose_country_title" to "Choose your country",
        "choose_country_search" to "Search",
        "phone_confirmation_title" to "Enter the code we sent to",
        "phone_confirmation_code_hint" to "SMS code",
        "phone_confirmation_confirm" to "Confirm",
        "phone_confirmation_resend" to "Resend the code",
        "phone_confirmation_change_number" to "Change the number",
        "phone_confirmation_code_empty" to "Enter the code from the SMS.",
        "phone_confirmation_wrong_code" to "This code is not correct.",
        "registration_title" to "What is your name?",
        "registration_name_hint" to "First and last name",
        "registration_finish" to "Finish",
        "registration_name_empty" to "Enter your first and last name.",
        "registration_failed" to "The registration failed.",
        "registration.title" to "Start over",
        "prompt_retry" to "Retry",
        "alert.verification.title" to "Verification in progress",
        "alert.verification.description" to "We are checking your ID. This can take a few minutes.",
        "flow.sharing" to "Scooters",
        "how.to.ride" to "How to ride",
        "reserve.button" to "Reserve",
        "reservation.cancel.button" to "Cancel reservation",
        "start.ride.button" to "Start ride",
        "alert.reserve.title" to "Reserve this vehicle?",
        "alert.reserve.description" to "%s is held for you for %s minutes.",
        "alert.reserve.submit" to "Reserve now",
        "alert.reservation.cancel.title" to "Cancel the reservation?",
        "alert.reservation.cancel.description" to "The vehicle is freed for other riders.",
        "alert.reservation.cancel.submit" to "Yes, cancel it",
        "flow.taxi" to "Taxi",
        "general.error.message" to "Something went wrong.",
        "no.internet.title" to "No internet connection",
        "no.internet.description" to "Check your connection and try again.",
        "alert.camera.access.title" to "No camera found",
        "alert.no.camera.description" to "This device has no camera to take the photo.",
        "alert.wrong.email.title" to "Wrong e-mail",
        "alert.wrong.email.description" to "This e-mail address is not valid.",
        "payment.error" to "The payment failed.",
        // Location sheets and the home header
        "alert.location.title" to "Location needed",
        "alert_use_current_location" to "Turn on location to see the vehicles near you.",
        "alert_use_end_current_location" to "Turn on location to end your ride.",
        "alert.waiting.for.location.title" to "Waiting for your location",
        "alert.waiting.for.location.description" to "This takes a few seconds.",
        "alert.location.cancel" to "Not now",
        "action_settings" to "Settings",
        "header.reservation.title" to "Reserved for %s",
        "profile.verification.title" to "Verification",
        "profile.verification.soon" to "soon",
        "add.balance.to.ride" to "Add balance to ride",
        "start.document.verification.title" to "Verify your ID to ride",
        "currently.not.operating" to "Currently not operating",
        "alert.document.required.title" to "Verify your ID",
        "alert.document.required.description" to "Before your first ride we need to check an ID document.",
        "alert.document.required.confirm" to "Verify now",
        "document.alert.title" to "Upload your ID",
        "document.alert.description" to "Take a photo of your ID document to continue.",
        "upload.document.button" to "Upload ID",
        "scan.id.title" to "Scan your ID",
        "scan.id.take.photo" to "Take photo",
        "scan.id.upload" to "Use this photo",
        // The sidebar
        "menu.wallet" to "Wallet",
        "menu.loyalty" to "Loyalty",
        "menu.subscription" to "Subscriptions",
        "menu.ride.history" to "Ride history",
        "history.placeholder.title" to "No rides yet",
        "history.placeholder.subtitle" to "Your rides will show here once you have taken one.",
        "history.placeholder.button" to "Take a ride",
        "history.details.receipt" to "Download receipt",
        "menu.support" to "Support",
        "support.title" to "Support",
        "feedback.subject" to "Feedback",
        "tutorial.title" to "Tutorial",
        "tutorial.next" to "Next",
        "how.to.ride" to "How to ride",
        "how.to.park" to "How to park",
        "tutorial.placeholder.text" to "No tutorial yet for this service.",
        "menu.profile" to "Profile",
        "menu.fleet" to "Fleet",
        "get.free.rides" to "Get free rides",
    )
    /** ID verification: the verification-SDK access token last issued to each rider (by phone). */
    val verificationTokens: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()
    /** The ID photos received (by phone): the uploaded file's size in bytes. */
    val idDocuments: MutableMap<String, Long> = java.util.concurrent.ConcurrentHashMap()
    /** The home tabs of the settings (type, title key, icon); a test may leave one or add more. */
    val controlFlows = mutableListOf(
        mapOf("type" to "SHARING", "title" to "flow.sharing", "iconUrl" to ""),
        mapOf("type" to "TAXI", "title" to "flow.taxi", "iconUrl" to ""),
        mapOf("type" to "RENTAL", "title" to "flow.rental", "iconUrl" to ""),
    )
    val languages = mutableListOf("en" to "English", "nl" to "Nederlands", "fr" to "Français")
    /** The strings that differ in a language (by ISO code) from [strings], which are the English ones. */
    val translations: MutableMap<String, Map<String, String>> = java.util.concurrent.ConcurrentHashMap(
        mapOf(
            "nl" to mapOf("profile.option.language" to "Taal", "profile.save" to "Opslaan", "menu.profile" to "Profiel"),
            "fr" to mapOf("profile.option.language" to "Langue", "profile.save" to "Enregistrer", "menu.profile" to "Profil"),
        )
    )
    /** The sharing fleet, parkings and zones (SharingStandIn). */
    val sharing = SharingStandIn().also { strings += SharingStandIn.STRINGS }
    /** The riders' profiles: e-mail, marketing consent; deleting an account (ProfileStandIn). */
    val profile = ProfileStandIn().also { strings += ProfileStandIn.STRINGS }
    /** The taxi zones and rides (TaxiStandIn). */
    val taxi = TaxiStandIn().also { strings += TaxiStandIn.STRINGS }
    /** The support screen's items, the tutorials and the riders' support events (SupportStandIn). */
    val support = SupportStandIn()
    /** The codes riders scan or type: the fleet's vehicle codes (ScanStandIn). */
    val scan = ScanStandIn { synchronized(sharing.fleet) { sharing.fleet.toList() } }.also { strings += ScanStandIn.STRINGS }
    /** The subscription plans per area, the riders' active subscriptions (SubscriptionStandIn). */
    val subscriptions = SubscriptionStandIn().also { strings += SubscriptionStandIn.STRINGS }
    /** The riders' payment methods, the selected one, charges and corporate accounts (PaymentStandIn). */
    val payment = PaymentStandIn().also { strings += PaymentStandIn.STRINGS; profile.hasCard = { phone -> it.methodsOf(phone).isNotEmpty() } }
    /** Stripe charges of cards that need 3-D Secure, and the save-card-cost texts (StripeStandIn). */
    val stripe = StripeStandIn(payment).also { strings += StripeStandIn.STRINGS }
    /** The riders' wallets: top-up amounts and the auto top-up switch (WalletStandIn). */
    val wallet = WalletStandIn(payment).also { strings += WalletStandIn.STRINGS }
    val corporate = CorporateAccountStandIn(payment).also { strings += CorporateAccountStandIn.STRINGS }
    /** The rent zones, cars and the riders' bookings (RentalStandIn). */
    val rental = RentalStandIn().also { strings += RentalStandIn.STRINGS }
    val calls: MutableList<Call> = java.util.Collections.synchronizedList(mutableListOf())
    /** Sign-in: the SMS code last "sent" to each phone number (tests read it here), and the seconds before a resend. */
    val smsCodes: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()
    @Volatile var resendSeconds = 30
    /** With -Dbackend.smsCode=N (for the launcher, where nobody reads the console first) every SMS carries N. */
    @Volatile var fixedSmsCode: String? = System.getProperty("backend.smsCode")

    val url: String get() = server.url("/").toString()

    /**
     * The world a rider at 50.85, 4.35 (Brussels, where the taxi places and rent zones lie) finds: the taxi's
     * operational zone, two scooters (SC1001, SC1002), a parking zone (id 1, room for three scooters) with a
     * parking point, and docking station 7.
     */
    fun placeWorld() {
        taxi.placeZoneAround(50.85, 4.35)
        sharing.placeVehiclesAround(50.85, 4.35, count = 2)
        val square = listOf(50.845 to 4.345, 50.845 to 4.36, 50.86 to 4.36, 50.86 to 4.345, 50.845 to 4.345)
            .map { (lat, lon) -> mapOf("latitude" to lat, "longitude" to lon) }
        sharing.zones += mapOf("id" to 1, "type" to "ParkZone", "timezone" to "Europe/Brussels", "vehicleTypes" to listOf("scooter"),
            "parkingLimits" to listOf(mapOf("vehicleType" to "scooter", "limit" to 3)), "area" to mapOf("coordinates" to square))
        sharing.parkings += 50.852 to 4.352
        sharing.stations += mapOf("id" to 7, "vehicleTypes" to listOf("scooter"), "coordinates" to mapOf("latitude" to 50.853, "longitude" to 4.353))
    }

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
        "active" to rider.active,
        "pending" to rider.pending,
        "firstName" to rider.firstName,
        "lastName" to rider.lastName,
        "phone" to rider.phone,
        "idVerificationRequired" to rider.idVerificationRequired,
        "idVerified" to rider.idVerified,
        "hasActiveRent" to false,
        "isRentAllowed" to true,
        "balance" to rider.balance,
        "balanceText" to String.format(java.util.Locale.ROOT, "€%.2f", rider.balance),
        "fleets" to profile.fleetsOf(rider.phone),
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
        // The theme's other colours (RiderAppViewModel.buildSettingsState places them): white sheets, dark text and icons.
        "onPrimaryColor" to "FFFFFF", "secondaryColor" to "333333", "onSecondaryColor" to "212121", "backgroundColor" to "00A86B",
        "onBackgroundColor" to "FFFFFF", "surfaceColor" to "343635", "onSurfaceColor" to "FFFFFF", "errorColor" to "00A86B",
        "controlFlows" to controlFlows.toList(),
        "showHistory" to showHistory,
        "showLoyaltyProgram" to showLoyaltyProgram,
        "showReferralProgram" to showReferralProgram,
        // The sharing map's marker colours (hex without '#') and no battery labels.
        "vehicleMarkerStyle" to "00A86B",
        "vehicleMarkerColor" to "00A86B",
        "showVehicleBattery" to false,
        // The sharing home's bottom scan button (ScanStandIn's "qr.scan.text").
        "bottomScanButton" to true,
        // The cost of saving a card (PaymentStandIn.saveCardCost; none at the start).
        "saveCardCost" to payment.saveCardCost?.first,
        "saveCardCostCurrency" to payment.saveCardCost?.second,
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
        // A JSON object body (a @Body request) gives its top-level fields as parameters too.
        if (request.getHeader("Content-Type")?.startsWith("application/json") == true && body.startsWith("{")) {
            (json.fromJson(body) as Map<*, *>).forEach { (k, v) -> if (v != null) params[k.toString()] = if (v is Double && v % 1.0 == 0.0) v.toLong().toString() else v.toString() }
        }
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")
        calls += Call(host, request.method.orEmpty(), path, params, token)
        if (offline) return MockResponse().setSocketPolicy(okhttp3.mockwebserver.SocketPolicy.DISCONNECT_AT_START)
        if (path in garbled) return ok(emptyMap<String, Any>())

        // Calls that need no signed-in rider.
        when (path) {
            "user/app/settings" -> return if (unauthorized) status(401, "Unauthorized") else ok(settingsJson())
            "user/localization" -> return ok(mapOf("localization" to strings + translations[params["code"]].orEmpty()))
            "user/language" -> return ok(languages.map { (code, name) -> mapOf("isoCode" to code, "displayName" to name) })
            "user/login/code" -> {
                val phone = params["phone"].orEmpty()
                if (!phone.matches(Regex("\\+[0-9]{8,15}"))) return status(400, "Invalid phone number")
                smsCodes[phone] = fixedSmsCode ?: (100000 + kotlin.random.Random.nextInt(900000)).toString()
                println("BackendStandIn: SMS to $phone: your code is ${smsCodes[phone]}")
                return ok(mapOf("status" to "0", "resendSeconds" to resendSeconds))
            }
            "user/login" -> {
                val phone = params["phone"].orEmpty()
                if (params["code"].isNullOrEmpty() || smsCodes[phone] != params["code"]) return status(400, "Wrong code")
                smsCodes.remove(phone)
                // A new phone number becomes a new rider without a name, who registers next.
                val rider = riders.firstOrNull { it.phone == phone } ?: Rider(phone, newToken()).also { riders += it }
                rider.token = newToken()
                return ok(userJson(rider))
            }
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
            // The flow of the rider's taxi ride, else the first home tab.
            "user/current/flow" -> ok(mapOf("flow" to if (taxi.rides[rider.phone] != null) "TAXI" else controlFlows.firstOrNull()?.get("type")))
            "user/register" -> {
                val first = params["first_name"].orEmpty().trim()
                val last = params["last_name"].orEmpty().trim()
                if (first.isEmpty() || last.isEmpty()) return status(400, "Name required")
                rider.firstName = first
                rider.lastName = last
                ok(userJson(rider))
            }
            in HistoryStandIn.PATHS -> history.answer(rider.phone, path, params)?.let { ok(it) } ?: status(404, "No such ride")
            HistoryStandIn.RECEIPT -> (history.answer(rider.phone, path, params) as String?)
                ?.let { MockResponse().setResponseCode(200).setHeader("Content-Type", "text/plain").setBody(it) } ?: status(404, "No such ride")
            in SharingStandIn.PATHS -> ok(sharing.answer(rider.phone, rider.lastLocation, path, params))
            in ScanStandIn.PATHS -> scan.answer(path, params).let { (code, body) -> if (code == 200) ok(body) else status(code, body as String) }
            in SupportStandIn.PATHS -> support.answer(rider.phone, path, params)?.let { ok(it) } ?: status(503, "Unavailable")
            in ProfileStandIn.PATHS -> profile.answer(riders, rider, path, params, ::userJson).let { (code, body) -> if (code == 200) ok(body) else status(code, body as String) }
            in CorporateAccountStandIn.PATHS -> ok(corporate.answer(rider.phone))
            in WalletStandIn.PATHS -> wallet.answer(rider.phone, path, params).let { (code, body) -> if (code == 200) ok(body) else status(code, body as String) }
            in StripeStandIn.PATHS -> stripe.answer(rider.phone, path, params).let { (code, body) -> if (code == 200) ok(body) else status(code, body as String) }
            in PaymentStandIn.PATHS -> payment.answer(rider.phone, path, params).let { (code, body) -> if (code == 200) ok(body) else status(code, body as String) }
            in TaxiStandIn.PATHS -> taxi.answer(rider.phone, path, params).let { (code, body) -> if (code == 200) ok(body) else status(code, body as String) }
            in RentalStandIn.PATHS -> rental.answer(rider.phone, path, params).let { (code, body) -> if (code == 200) ok(body) else status(code, body as String) }
            in SubscriptionStandIn.PATHS -> subscriptions.answer(rider, path, params).let { (code, body) -> if (code == 200) ok(body) else status(code, body as String) }
            "user/sumsub/token" -> {
                // A new token for each request; the SDK stand-in is launched with it.
                val accessToken = "sns-" + newToken()
                verificationTokens[rider.phone] = accessToken
                ok(mapOf("accessToken" to accessToken, "locale" to "en"))
            }
            "user/document/upload" -> {
                // One multipart part, an image: the rider's ID check is then under way (no longer required, not yet verified).
                if (request.getHeader("Content-Type")?.startsWith("multipart/") != true || "Content-Type: image/" !in body) {
                    return status(400, "No ID photo")
                }
                idDocuments[rider.phone] = request.bodySize
                rider.idVerificationRequired = false
                rider.idVerified = false
                ok(userJson(rider))
            }
            else -> status(404, "No endpoint $path on $host")
        }
    }

    companion object {
        const val PROPERTY = "rider.api.url"

        private fun newToken() = UUID.randomUUID().toString().replace("-", "")

        /** Starts the server on 127.0.0.1 and points the app at it; with [world], around 50.85, 4.35 as [placeWorld] lays it out. */
        @JvmStatic
        @JvmOverloads
        fun start(world: Boolean = true): BackendStandIn {
            val server = MockWebServer()
            val standIn = BackendStandIn(server)
            if (world) standIn.placeWorld()
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse = standIn.handle(request)
            }
            server.start(InetAddress.getLoopbackAddress(), 0)
            System.setProperty(PROPERTY, standIn.url)
            return standIn
        }
    }
}
