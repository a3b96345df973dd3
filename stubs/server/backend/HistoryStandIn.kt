// Stand-in for the backend's ride history endpoints (the rides each rider has ended, a page at a time, and one ride), part of BackendStandIn.
package backend

/**
 * The ended rides of each rider (by phone), newest first. user/history answers page `page`
 * (from 0) of the rides in control flow `flow` (all flows when it is empty); user/history/item
 * answers one of the rider's own rides, or nothing; user/history/receipt is that ride's receipt,
 * a small text file made from its data.
 */
class HistoryStandIn {
    val rides: MutableMap<String, MutableList<Map<String, Any?>>> = java.util.Collections.synchronizedMap(mutableMapOf())
    @Volatile var pageSize = 10
    private var nextId = 5001

    /** Records an ended ride of [phone]'s rider in [flow]; it becomes the first of their history. */
    fun endRide(phone: String, flow: String, vehicleCode: String, minutes: Int, price: Double): Int {
        val id = nextId++
        rides.getOrPut(phone) { mutableListOf() }.add(0, mapOf(
            "id" to id, "flow" to flow, "vehicleCode" to vehicleCode, "durationMinutes" to minutes, "price" to price,
        ))
        return id
    }

    fun answer(phone: String, path: String, params: Map<String, String>): Any? {
        val flow = params["flow"].orEmpty()
        val own = rides[phone].orEmpty().filter { flow.isEmpty() || (it["flow"] as String).equals(flow, ignoreCase = true) }
        return when (path) {
            "user/history" -> {
                val page = params["page"]?.toIntOrNull() ?: 0
                val items = own.drop(page * pageSize).take(pageSize)
                mapOf("items" to items, "pagination" to mapOf("hasNext" to (own.size > (page + 1) * pageSize)))
            }
            "user/history/receipt" -> own.firstOrNull { it["id"].toString() == params["history_id"] }?.let { ride ->
                "Receipt ${ride["id"]}\nVehicle ${ride["vehicleCode"]}\n${ride["durationMinutes"]} min\n" +
                    String.format(java.util.Locale.ROOT, "%.2f EUR", ride["price"])
            }
            else -> own.firstOrNull { it["id"].toString() == params["history_id"] }
                ?.let { it + ("receiptUrl" to "user/history/receipt?history_id=${it["id"]}") }
        }
    }

    companion object {
        val PATHS = setOf("user/history", "user/history/item")
        const val RECEIPT = "user/history/receipt"
    }
}
