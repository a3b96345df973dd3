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

    data class ScheduledData(
        val text: String
    )
}
