package tormevan.app.ui.screens.endridephoto

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import app.anchored.RouteEncoder
import app.api.AppConfigFetcher
import app.apierror.compose.apiErrorRoute
import app.data.vehicle.RateRideRepository
import app.ui3.NavigationController
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import rateride.RateRideDestination
import requests.RequestLauncher
import tormevan.app.ui.screens.rateride.RateRideArgs
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs
import java.io.File

/**
 * The end-ride photo: the rider takes a picture of the parked vehicle, may retake it, and sends
 * it; sent, the ride goes on to its rating (the route's [RateRideArgs]).
 */
class EndRidePhotoViewModel(
    savedStateHandle: SavedStateHandle,
    val strings: AppConfigFetcher,
    private val rideRepository: RateRideRepository,
    val navigation: NavigationController,
    private val launcher: RequestLauncher,
) : ViewModel() {
    val args: RateRideArgs = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(RateRideArgs::class.java).fromJson(
        RouteEncoder.decode(savedStateHandle.get<String>(ARGUMENT) ?: throw Throwable("$ARGUMENT not set")),
    )!!

    private val captures = MutableSharedFlow<File>(extraBufferCapacity = 1)
    /** Each file emitted is one picture to take into it. */
    val photoFlow: SharedFlow<File> = captures

    /** The picture taken, null until one is. */
    val photoPath = MutableStateFlow<String?>(null)
    val isUploading = MutableStateFlow(false)

    init {
        // The api-error and no-camera results of this route, while the view model lives.
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch { (EndRidePhotoNavigationHandler(this@EndRidePhotoViewModel, null) as suspend CoroutineScope.() -> Unit)(this) }
    }

    fun onTakePhoto(directory: File) {
        captures.tryEmit(File(directory, "end_ride_${args.rideId}.jpg"))
    }

    fun onPhotoSaved(path: String) {
        photoPath.value = path
    }

    fun onPhotoError(error: Exception) {
        navigation.navigate(apiErrorRoute(ApiErrorDialogArgs(error.message.orEmpty())))
    }

    fun onRetake() {
        photoPath.value = null
    }

    /** Sends the picture; taken, the rider rates the ride (the photo screen leaves the back stack). */
    fun onUpload() {
        val path = photoPath.value ?: return
        launcher.launchRequest(
            scope = viewModelScope,
            onStart = { isUploading.value = true },
            request = { rideRepository.uploadRidePhoto(args.rideId, File(path)) },
            onSuccess = { response ->
                if (response.success == true) {
                    rateRide()
                } else {
                    navigation.navigate(apiErrorRoute(ApiErrorDialogArgs(response.message.orEmpty())))
                }
            },
            onFinish = { isUploading.value = false },
        )
    }

    /** On to the rating, with the photo screen off the back stack. */
    fun rateRide() {
        navigation.navigate(RateRideDestination.navigate(args, navOptions { popUpTo(ROUTE) { inclusive = true } }))
    }

    companion object {
        const val ARGUMENT = "argumentPlaceholder"
        const val ROUTE = "endRidePhotoRoute/{argumentPlaceholder}"

        /** The photo route for the ride [args] will rate. */
        fun route(args: RateRideArgs): app.ui3.NavRoute = app.ui3.NavRoute.NavigateTo(
            ROUTE.replace("{argumentPlaceholder}", RouteEncoder.encode(
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(RateRideArgs::class.java).toJson(args)
                    .replace("%", "%25").replace("+", "%2B"),
            )),
            navOptions { popUpTo("endRideRoute/{argumentPlaceholder}") { inclusive = true } },
        )
    }
}
