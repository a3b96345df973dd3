/*
 * Flips isFlashOn in the scan screen state and copies every other field unchanged.
 */
package tormevan.app.ui.screens.codescan

object FlashToggleReducer : (ScanCodeViewModel.ScanCodeViewState) -> ScanCodeViewModel.ScanCodeViewState {
  override fun invoke(
    state: ScanCodeViewModel.ScanCodeViewState,
  ): ScanCodeViewModel.ScanCodeViewState = state.copy(
    isFlashOn = !state.isFlashOn,
  )
}
