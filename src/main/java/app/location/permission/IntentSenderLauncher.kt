/*
 * Turns an activity-result launcher into a PendingIntent consumer: each call wraps the
 * PendingIntent's IntentSender in an IntentSenderRequest and launches it, and the outcome returns
 * through the launcher's callback.
 */
package app.location.permission

import android.app.PendingIntent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

internal class IntentSenderLauncher(
    private val launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
) : (PendingIntent) -> Unit {
    override fun invoke(pendingIntent: PendingIntent) =
        launcher.launch(IntentSenderRequest.Builder(pendingIntent.intentSender).build())
}
