/*
 * Backs the manual code entry screen. It decodes the route arguments and keeps the typed code in
 * the SavedStateHandle so it survives process death. It exposes that code as a flow and, on
 * submit, looks the code up the same way a scanned code is.
 */
package tormevan.app.ui.screens.codeinput

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import app.api.AppConfigFetcher
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import app.ui3.NavigationController
import app.anchored.RouteEncoder
import unnamed.MiscUtils
import kotlinx.coroutines.launch
import tormevan.app.ui.screens.codescan.openVehicleByCode

@OptIn(SavedStateHandleSaveableApi::class)
class CodeInputViewModel(
  handle: SavedStateHandle,
  private val repository: AppConfigFetcher,
  private val scope: NavigationController,
) : ViewModel() {

  /**
   * This is read once at construction. The encoded JSON under argumentPlaceholder is decoded, then
   * parsed, and a missing entry throws.
   */
  val args: CodeInputArgs =
    (handle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set"))
      .let(RouteEncoder::decode)
      .let { MiscUtils.invokeProxy(Moshi.Builder(), CodeInputArgs::class.java, it) as CodeInputArgs }

  // Saved under the property name in the SavedStateHandle
  private var _code by handle.saveable { mutableStateOf("") }

  /**
   * snapshotFlow emits each new value of the Compose state. Sharing stops 5 seconds after the last
   * collector leaves, and the flow starts at an empty string.
   */
  val codeFlow: StateFlow<String> =
    snapshotFlow { _code }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "")

  /** The localized strings of the screen. */
  val strings get() = repository.localizedStrings()

  fun onCodeChange(code: String) {
    _code = code
  }

  /** The typed code, looked up as a scanned one (openVehicleByCode). */
  fun onSubmit() {
    // The code is read when the coroutine runs, so this is the latest typed value. The lookup is
    // cancelled if the view model is cleared.
    viewModelScope.launch { openVehicleByCode(repository.delegate, scope, _code) }
  }
}
