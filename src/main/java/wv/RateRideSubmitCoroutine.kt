/*
 * Submits the ride's selected rating and comment to one of two repositories, chosen by vehicle
 * type, and returns the first value the Fetcher's flow emits.
 */
package wv

import app.data.vehicle.RateRideSubmitErrorLambda
import app.data.vehicle.RateRideSubmitLambda
import app.fetch.Fetcher
import kotlinx.coroutines.flow.first
import app.util2.RateRideTaxiErrorLambda
import app.util2.RateRideTaxiSubmitLambda
import tormevan.app.data.vehicle.RateRideResponse
import tormevan.app.ui.screens.rateride.RateRideViewModel

suspend fun rateRideSubmitCoroutine(vm: RateRideViewModel): RateRideResponse? {
    val type = vm.args.vehicleType
    // The match is exact and case-sensitive: only "TAXI" goes to the taxi rating repository, while
    // any other value, such as "taxi" or "BIKE", goes to the general rate-ride repository.
    return if (type == "TAXI") {
        // Each branch uses one repository for the request, the dispatcher and the error lambda.
        Fetcher(
            RateRideTaxiSubmitLambda(
                vm.taxiRateRepository, vm.args.rideId, vm.selectedRating(), vm.commentText(), null
            ),
            vm.taxiRateRepository.dispatcher,
            onError = RateRideTaxiErrorLambda(vm.taxiRateRepository, null)
        ).flow.first()
    } else {
        Fetcher(
            RateRideSubmitLambda(
                vm.rateRideRepository,
                vm.args.rideId,
                vm.selectedRating(),
                vm.commentText(),
                null
            ),
            vm.rateRideRepository.dispatcher,
            onError = RateRideSubmitErrorLambda(vm.rateRideRepository, null)
        ).flow.first()

    }
}
