package tormevan.app.ui.screens.codescan

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.api.AppConfigFetcher
import app.ui.base.Container
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.anchored.RouteEncoder
import unnamed.MiscUtils
import app.ui.base2.StateViewModel
import app.ui3.NavRoute
import app.ui3.NavigationController
import kotlinx.coroutines.launch

class ScanCodeViewModel(
  handle: SavedStateHandle,
  private val repository: AppConfigFetcher,
  val navigator: NavigationController,
) : StateViewModel<ScanCodeViewModel.ScanCodeViewState>() {

  /**
   * Throws during construction when the route carries no argumentPlaceholder entry.
   */
  val args: ScanCodeArgs =
    (handle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set"))
      .let(RouteEncoder::decode)
      .let { MiscUtils.invokeProxy(Moshi.Builder(), ScanCodeArgs::class.java, it) as ScanCodeArgs }

  /**
   * Independent of ScanCodeViewState.isFlashOn; nothing in this class keeps the two in step.
   */
  private val flashState = MutableStateFlow(false)
  val flash: StateFlow<Boolean> = flashState.asStateFlow()

  /**
   * The initial state has an empty title and the flash off.
   */
  override val container: Container<ScanCodeViewState> =
    Container(viewModelScope, ScanCodeViewState())

  data class ScanCodeViewState(
    val title: String = "",
    val isFlashOn: Boolean = false,
    // Never set; always null
    val dialog: Any? = null,
  ) : Container.State

  /** The localized strings of the screen (its title, the manual-entry button). */
  val strings get() = repository.localizedStrings()

  /** False once a code was taken: the analyzer reads no more frames while it is looked up. */
  @Volatile
  private var scanning = true

  fun isScanning(): Boolean = scanning

  fun onFlashClick() {
    flashState.value = !flashState.value
    updateState(FlashToggleReducer)
  }

  /** A code the analyzer read: the vehicle that carries it (ScanCodeResponse) or the server's message. */
  fun onCodeScanned(code: String, format: String) {
    scanning = false
    viewModelScope.launch { openVehicleByCode(repository.delegate, navigator, code) }
  }

  /** To the manual code input, with the same origin. */
  fun onCodeEntryClick() {
    val json = Moshi.Builder().build().adapter(tormevan.app.ui.screens.codeinput.CodeInputArgs::class.java)
      .toJson(tormevan.app.ui.screens.codeinput.CodeInputArgs(args.isFromScanButton))
    navigator.navigate(NavRoute.NavigateTo("codeInputRoute/" + RouteEncoder.encode(json)))
  }

  fun onBackClick() {
    navigator.navigate(NavRoute.NavigateUp)
  }
}
