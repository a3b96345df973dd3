/*
 * Shows each received toast at the bottom center, raised by bottomSheetPadding pixels. The
 * previous toast held in currentToast is cancelled first.
 */
package app.ui3

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class ToastEventCollector(
    private val context: Context,
    private val currentToast: MutableState<Toast?>,
    private val bottomSheetPadding: Int,
) : FlowCollector<ToastData> {

    override suspend fun emit(value: ToastData) {
        currentToast.value?.cancel()

        val toast = Toast.makeText(
            context,
            value.message,
            value.duration,
        )
        toast.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM, 0, bottomSheetPadding)
        toast.show()
        // Stored so that the next emit can cancel this toast before showing its own.
        currentToast.value = toast
    }
}
