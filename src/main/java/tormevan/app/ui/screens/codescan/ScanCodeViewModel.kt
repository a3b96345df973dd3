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

class ScanCodeViewModel(
  handle: SavedStateHandle,
  private val repository: AppConfigFetcher,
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
  ) : Container.ViewState
}
