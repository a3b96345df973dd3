package tormevan.app.ui.screens.scanid

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AppConfigFetcher
import app.orders.RepositoryHolder
import app.ui3.NavRoute
import app.ui3.NavigationController
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import tormevan.app.data.user.DocumentApi

/** What the scan-ID screen shows: the photo taken (its path), and whether it is being uploaded. */
data class ScanIdUiState(
    val photoPath: String? = null,
    val isLoading: Boolean = false,
    val flashlightOn: Boolean = false,
)

/**
 * The scan-ID screen: a photo request goes to the camera through [photoRequests]; the saved photo is
 * shown, then uploaded on confirm ([ScanIdWatcher]); after the upload the screen closes. On start,
 * [ScanIdStartup] launches the watcher and, after the no-camera dialog, opens the route again.
 */
class ScanIdViewModel(
    val localizationRepository: AppConfigFetcher,
    val navigator: NavigationController,
    private val documentApi: DocumentApi,
    private val userRepository: RepositoryHolder,
    private val cacheDir: File,
) : ViewModel() {
    val photoRequests = Channel<File>()
    val photoFlow: Flow<File> = photoRequests.receiveAsFlow()
    val uploads = Channel<String>()

    private val mutableState = MutableStateFlow(ScanIdUiState())
    val state: StateFlow<ScanIdUiState> = mutableState

    /** Where the next photo is written. */
    val photoFile: File get() = File(cacheDir, "scan_id.jpg")

    init {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = ScanIdStartup(this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun onTakePhoto() {
        viewModelScope.launch { app.flashlight.OnTakePhotoClickCoroutine(this@ScanIdViewModel, photoFile) }
    }

    fun onImageSaved(path: String) = mutableState.update { it.copy(photoPath = path) }

    fun onRetake() = mutableState.update { it.copy(photoPath = null) }

    fun onToggleFlashlight() = mutableState.update { it.copy(flashlightOn = !it.flashlightOn) }

    fun onUpload() {
        val path = mutableState.value.photoPath ?: return
        viewModelScope.launch { uploads.send(path) }
    }

    fun onClose() = navigator.navigate(NavRoute.NavigateUp)

    /** Uploads the photo at [path]; the returned user (check under way) replaces the held one, and the screen closes. */
    internal suspend fun upload(path: String) {
        mutableState.update { it.copy(isLoading = true) }
        try {
            val file = File(path)
            val part = MultipartBody.Part.createFormData("document", file.name, file.asRequestBody("image/jpeg".toMediaType()))
            documentApi.uploadDocument(part)
            userRepository.fetchUser()
            navigator.navigate(NavRoute.NavigateUp)
        } finally {
            mutableState.update { it.copy(isLoading = false) }
        }
    }
}
