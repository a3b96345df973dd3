// Stand-in for the backend's support endpoints (the support screen's items of each control flow, and the support events riders send), part of BackendStandIn.
package backend

/**
 * user/support answers the items of control flow `flow` (tutorial, web, e-mail, chat, call rows;
 * a test may change [items]); an unknown flow has none. user/support/event records the event
 * `type` a rider sent, by phone, in [events].
 */
class SupportStandIn {
    val items: MutableMap<String, MutableList<Map<String, Any?>>> = java.util.concurrent.ConcurrentHashMap(
        mapOf(
            "SHARING" to rows("+3220000001"),
            "TAXI" to rows("+3220000002"),
        )
    )
    val events: MutableMap<String, MutableList<String>> = java.util.concurrent.ConcurrentHashMap()

    fun answer(phone: String, path: String, params: Map<String, String>): Any? = when (path) {
        "user/support" -> items[params["flow"].orEmpty().uppercase()].orEmpty().toList()
        else -> {
            events.getOrPut(phone) { java.util.Collections.synchronizedList(mutableListOf()) } += params["type"].orEmpty()
            mapOf("status" to "0")
        }
    }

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
        val PATHS = setOf("user/support", "user/support/event")
    }
}
