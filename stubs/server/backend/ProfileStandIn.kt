// Stand-in for the backend's profile and account endpoints (profile, marketing consent, fleets, delete account), part of BackendStandIn.
package backend

/**
 * The riders' profiles: the name is the rider's first and last name (the first word is the first
 * name), the e-mail and marketing consent are kept here by phone number. Deleting the account
 * removes the rider, whose token then gets 401.
 */
class ProfileStandIn {
    val emails: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()
    val marketingConsents: MutableMap<String, Boolean> = java.util.concurrent.ConcurrentHashMap()
    /** The fleets a rider may join (id to name), the access code of each, and each rider's fleets and selected fleet by phone (none at the start). */
    val fleetNames = linkedMapOf(1 to "City", 2 to "Campus", 3 to "Harbour")
    val accessCodes = mapOf("CAMPUS2025" to 2, "HARBOUR77" to 3)
    val riderFleets: MutableMap<String, MutableList<Int>> = java.util.concurrent.ConcurrentHashMap()
    val selectedFleets: MutableMap<String, Int> = java.util.concurrent.ConcurrentHashMap()

    /** The rider's fleets, as the user's "fleets" field. */
    fun fleetsOf(phone: String): List<Map<String, Any>> =
        riderFleets[phone].orEmpty().map { mapOf("id" to it, "name" to fleetNames[it].orEmpty()) }

    /** Whether the rider has a card (BackendStandIn asks its payment stand-in). */
    var hasCard: (String) -> Boolean = { false }

    private fun profile(rider: BackendStandIn.Rider) = mapOf(
        "name" to listOfNotNull(rider.firstName, rider.lastName).joinToString(" "),
        "email" to emails[rider.phone].orEmpty(),
        "marketingConsent" to (marketingConsents[rider.phone] ?: false),
        // Billing answers unpaid: no card is ever saved here; the payment stand-in's cards count (hasCard).
        "hasCard" to hasCard(rider.phone),
    )

    /** The answer's status code and body (a message for an error). */
    fun answer(riders: MutableList<BackendStandIn.Rider>, rider: BackendStandIn.Rider, path: String, params: Map<String, String>,
               userJson: (BackendStandIn.Rider) -> Any): Pair<Int, Any?> =
        when (path) {
            "user/profile" -> 200 to profile(rider)
            "user/profile/update" -> {
                val name = params["name"].orEmpty().trim()
                val email = params["email"].orEmpty().trim()
                when {
                    name.isEmpty() -> 400 to "Name required"
                    email.isNotEmpty() && !email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) -> 400 to "Invalid e-mail"
                    else -> {
                        val words = name.split(Regex("\\s+"), limit = 2)
                        rider.firstName = words[0]
                        rider.lastName = words.getOrNull(1).orEmpty()
                        if (email.isEmpty()) emails.remove(rider.phone) else emails[rider.phone] = email
                        200 to profile(rider)
                    }
                }
            }
            "user/profile/marketing" -> {
                marketingConsents[rider.phone] = params["consent"] == "true"
                200 to profile(rider)
            }
            "user/fleet/select" -> {
                val id = params["fleet_id"]?.toIntOrNull()
                if (id == null || id !in riderFleets[rider.phone].orEmpty()) 400 to "Not a fleet of this rider"
                else {
                    selectedFleets[rider.phone] = id
                    200 to userJson(rider)
                }
            }
            "user/fleet/join" -> {
                val id = accessCodes[params["code"].orEmpty()]
                if (id == null) 400 to "Wrong access code"
                else {
                    val fleets = riderFleets.getOrPut(rider.phone) { mutableListOf() }
                    if (id !in fleets) fleets += id
                    200 to mapOf("fleets" to fleetsOf(rider.phone), "message" to "You joined ${fleetNames[id]}")
                }
            }
            "user/delete" -> {
                riders.remove(rider)
                emails.remove(rider.phone)
                marketingConsents.remove(rider.phone)
                200 to mapOf("status" to "0")
            }
            else -> 404 to "No endpoint $path"
        }

    companion object {
        /** The profile screen's strings. */
        val STRINGS = mapOf(
            "profile.save" to "Save",
            "name.placeholder" to "Name",
            "email.placeholder" to "E-mail",
            "profile.option.language" to "Language",
            "profile.option.legal.documents" to "Legal documents",
            "terms.webview.title" to "Terms of use",
            "policy.title" to "Privacy policy",
            "profile.option.document.verification" to "Document verification",
            "profile.marketing.checkbox" to "Send me offers and news",
            "profile.option.delete.card" to "Delete card",
            "profile.option.logout" to "Log out",
            "profile.option.delete" to "Delete account",
            "fleet.join.with.code" to "Join with a code",
            "fleet.join.code.placeholder" to "Access code",
            "fleet.join" to "Join",
            "alert.delete.customer.title" to "Delete your account?",
            "alert.delete.customer.description" to "Your account and its data will be deleted.",
            "confirmation.button" to "Delete",
        )
        val PATHS = setOf("user/profile", "user/profile/update", "user/profile/marketing", "user/fleet/select", "user/fleet/join", "user/delete")
    }
}
