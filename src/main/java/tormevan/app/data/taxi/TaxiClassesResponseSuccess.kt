package tormevan.app.data.taxi

import tormevan.app.data.vehicle.SelectedPaymentMethod

/**
 * routePoints are [lat, lng] pairs.
 */
data class TaxiClassesResponseSuccess(
    val classes: List<TaxiClass>,
    val routePoints: List<List<Double>>,
    val scheduledData: ScheduledData?,
    val paymentMethod: SelectedPaymentMethod?
) : TaxiClassesResult {
    data class TaxiClass(
        val id: Int,
        val arrivalTime: String
    )

    /** The schedule row's [text] and the days and times the taxi calendar offers. */
    data class ScheduledData(
        val text: String,
        val dates: List<ScheduledDate> = emptyList(),
        val times: List<ScheduledTime> = emptyList(),
    )
}
