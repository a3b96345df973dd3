package collectors

import app.apierror.compose.ApiErrorResponse
import tormevan.app.ui.screens.endridephoto.EndRidePhotoViewModel

/** The api-error dialog closed over the end-ride photo: the rider stays to take or send the photo again. */
class ApiErrorResultCollector(
    @Suppress("UNUSED_PARAMETER") viewModel: EndRidePhotoViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (ApiErrorResponse) -> Unit {
    override suspend fun invoke(result: ApiErrorResponse) = Unit
}

/** No camera on the device: the ride, already ended, goes on to its rating without a photo. */
class NoCameraFoundResultCollector(
    private val viewModel: EndRidePhotoViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) = viewModel.rateRide()
}
