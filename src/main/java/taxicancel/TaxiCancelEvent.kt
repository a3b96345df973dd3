package taxicancel

import java.io.Serializable

/**
 * The cancel flow's result for the scheduled-rides route: count is the id of the cancelled booking,
 * which TaxiScheduledRidesNavigationCoroutine adds to the ids the list hides.
 */
data class TaxiCancelEvent(@JvmField val count: Int) : Serializable
