/*
 * Waits 500 ms, then sets dialogVisible to true, which CancelBookingScreen shows as loading.
 */
package cancelbooking

import kotlinx.coroutines.delay
import tormevan.app.ui.screens.rentalcancelbooking.CancelBookingViewModel

class ShowDialogAfterDelay(private val viewModel: CancelBookingViewModel) {
    suspend operator fun invoke() {
    delay(500)
    viewModel.dialogVisible.value = true
}
}
