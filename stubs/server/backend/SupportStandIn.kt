// Stand-in for the backend's support and tutorial endpoints (the support screen's items and the ride/park tutorials of each control flow, and the support events riders send), part of BackendStandIn.
package backend

/**
 * user/support answers the items of control flow `flow` (tutorial, web, e-mail, chat, call rows;
 * a test may change [items]); an unknown flow has none. user/support/event records the event
 * `type` a rider sent, by phone, in [events]. user/tutorials answers the ride (start) and park (end)
 * steps of the flow from [tutorials]; while [tutorialFailures] is above 0, a request fails instead
 * (null: the server answers 503) and counts it down.
 */
class SupportStandIn {
    val items: MutableMap<String, MutableList<Map<String, Any?>>> = java.util.concurrent.ConcurrentHashMap(
        mapOf(
            "SHARING" to rows("+3220000001"),
            "TAXI" to rows("+3220000002"),
        )
    )
    val events: MutableMap<String, MutableList<String>> = java.util.concurrent.ConcurrentHashMap()
    val tutorials: MutableMap<String, Map<String, List<Map<String, Any?>>>> = java.util.concurrent.ConcurrentHashMap(
        mapOf(
            "SHARING" to mapOf(
                "startTutorial" to listOf(
                    step("Find a scooter", "Pick a scooter on the map and walk to it."),
                    step("Unlock it", "Scan the code on the handlebar to unlock the scooter."),
                    step("Ride", "Push off, then press the throttle gently."),
                ),
                "endTutorial" to listOf(
                    step("Park", "Leave the scooter in a parking zone, out of the way."),
                    step("End the ride", "Tap end ride and take a photo of the parked scooter."),
                ),
            ),
        )
    )
    private val failures = java.util.concurrent.atomic.AtomicInteger(0)
    var tutorialFailures: Int
        get() = failures.get()
        set(value) = failures.set(value)

    fun answer(phone: String, path: String, params: Map<String, String>): Any? = when (path) {
        "user/support" -> items[params["flow"].orEmpty().uppercase()].orEmpty().toList()
        "user/tutorials" -> if (failures.getAndUpdate { if (it > 0) it - 1 else 0 } > 0) null
            else tutorials[params["flow"].orEmpty().uppercase()] ?: mapOf("startTutorial" to emptyList<Any>(), "endTutorial" to emptyList<Any>())
        else -> {
            events.getOrPut(phone) { java.util.Collections.synchronizedList(mutableListOf()) } += params["type"].orEmpty()
            mapOf("status" to "0")
        }
    }

    private fun step(title: String, description: String) = mapOf("title" to title, "description" to description, "imageUrl" to null)

    private fun rows(phone: String): MutableList<Map<String, Any?>> = mutableListOf(
        mapOf("type" to "tutorial", "title" to "How it works", "icon" to "tutorial", "iconColor" to "1E88E5"),
        mapOf("type" to "web", "title" to "Questions and answers", "icon" to "web", "iconColor" to "43A047",
            "data" to mapOf("url" to "https://help.example.com/faq", "title" to "Questions and answers")),
        mapOf("type" to "email", "title" to "Write to us", "icon" to "email", "iconColor" to "FB8C00",
            "data" to mapOf("value" to "support@example.com")),
        mapOf("type" to "chat", "title" to "Chat with us", "icon" to "chat", "iconColor" to "8E24AA"),
        mapOf("type" to "call", "title" to "Call us", "icon" to "call", "iconColor" to "E53935",
            "data" to mapOf("value" to phone)),
    )

    companion object {
        val PATHS = setOf("user/support", "user/support/event", "user/tutorials")
    }
}
