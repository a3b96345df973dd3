package results

import java.io.Serializable

/** What the scheduled-rides screen hands home when it closes: the error of the list, or none. */
data class TaxiScheduledRidesResult(val error: Any?) : Serializable
