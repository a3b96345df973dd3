// Stand-in for the backend's subscription endpoints (the plans of each area, the riders' active subscriptions, buying and cancelling one), part of BackendStandIn.
package backend

/**
 * user/subscriptions answers the rider's active subscription (its plan, and as areas the areas it
 * is valid in) or, without one, every area and the plans of the area `area_id` (none without it).
 * user/subscriptions/purchase buys plan `subscription_id` when the rider's balance covers its
 * price (the price comes off the balance, status 1); otherwise nothing is bought (status 0, the
 * unpaid answer). user/subscriptions/cancel ends the rider's active subscription of that id.
 */
class SubscriptionStandIn {
    class Plan(val id: Int, val areaId: Int, val name: String, val details: String, val price: Float)

    val areas: MutableMap<Int, String> = java.util.concurrent.ConcurrentHashMap(mapOf(1 to "Brussels", 2 to "Antwerp"))
    val plans: MutableList<Plan> = java.util.concurrent.CopyOnWriteArrayList(
        listOf(
            Plan(11, 1, "Brussels monthly", "Unlimited rides in Brussels for 30 days, €19.99", 19.99f),
            Plan(12, 1, "Brussels weekly", "Unlimited rides in Brussels for 7 days, €6.99", 6.99f),
            Plan(21, 2, "Antwerp monthly", "Unlimited rides in Antwerp for 30 days, €17.99", 17.99f),
        )
    )
    /** The active subscription (plan id) of each rider, by phone. */
    val active: MutableMap<String, Int> = java.util.concurrent.ConcurrentHashMap()

    fun answer(rider: BackendStandIn.Rider, path: String, params: Map<String, String>): Pair<Int, Any?> = when (path) {
        "user/subscriptions" -> {
            val plan = active[rider.phone]?.let { id -> plans.firstOrNull { it.id == id } }
            if (plan != null) {
                200 to response(plan.id, listOf(plan), listOf(plan.areaId))
            } else {
                val areaId = params["area_id"]?.toIntOrNull()
                200 to response(null, plans.filter { areaId != null && it.areaId == areaId }, areas.keys.sorted())
            }
        }
        "user/subscriptions/purchase" -> {
            val plan = plans.firstOrNull { it.id == params["subscription_id"]?.toIntOrNull() }
            when {
                plan == null -> 404 to "No such plan"
                active[rider.phone] == null && rider.balance >= plan.price -> {
                    rider.balance -= plan.price
                    active[rider.phone] = plan.id
                    200 to mapOf("status" to 1)
                }
                else -> 200 to mapOf("status" to 0)
            }
        }
        else -> {
            val id = params["subscription_id"]?.toIntOrNull()
            if (id != null && active.remove(rider.phone, id)) 200 to mapOf("status" to 1) else 404 to "No such subscription"
        }
    }

    private fun response(subscriptionId: Int?, offered: List<Plan>, areaIds: List<Int>) = mapOf(
        "subscriptionId" to subscriptionId,
        "hasActiveSubscription" to (subscriptionId != null),
        "active" to (subscriptionId != null),
        "showAction" to false,
        "subscriptions" to offered.map { mapOf("id" to it.id, "name" to it.name, "details" to it.details) },
        "areas" to areaIds.map { mapOf("id" to it, "name" to areas[it]) },
    )

    companion object {
        val PATHS = setOf("user/subscriptions", "user/subscriptions/purchase", "user/subscriptions/cancel")

        val STRINGS = mapOf(
            "subscription.title" to "Subscriptions",
            "subscription.subtitle" to "Ride as much as you like for one price.",
            "subscription.area" to "Area",
            "subscription.area.choose" to "Choose an area",
            "subscription.area.picker.title" to "Choose your area",
            "subscription.area.not.selected" to "Choose an area to see its plans.",
            "subscription.placeholder.title" to "No subscriptions here yet",
            "subscription.purchase.button" to "Buy",
            "subscription.purchase.success" to "Your subscription is active.",
            "subscription.active" to "Your subscription",
            "subscription.valid.for" to "Valid for",
            "subscription.cancel.button" to "Cancel subscription",
            "subscription.cancel.title" to "Cancel your subscription?",
            "subscription.cancel.description" to "Your subscription ends now.",
            "subscription.cancel.confirm" to "Yes, cancel it",
        )
    }
}
