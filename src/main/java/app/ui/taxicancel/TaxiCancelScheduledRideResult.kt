/*
 * A serializable result holding optional scheduled-ride info text, which may be null.
 */
package app.ui.taxicancel

import java.io.Serializable

data class TaxiCancelScheduledRideResult(val scheduledRideInfo: String?) : Serializable
