package app.ui.ratedialog

import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo

/**
 * Completion callback of the review info request: keeps the result in [reviewInfo] on success,
 * otherwise calls [onError].
 */
fun ReviewInfoCallback(reviewInfo: MutableState<ReviewInfo?>, onError: () -> Unit): (Task<ReviewInfo>) -> Unit =
    { task: Task<ReviewInfo> ->
        if (task.isSuccessful) {
            // Keep the successful result; the dialog launches the review flow once it is set.
            reviewInfo.value = task.result
        } else onError()
    }
