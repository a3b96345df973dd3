/*
 * A Boolean callback that first calls onRequest and ignores the Job it returns. It then passes the
 * grant flag to whichever callback callbackState holds at that moment.
 */
package app.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job

internal class PermissionResultHandler(private val callbackState: MutableState<(Boolean) -> Unit>, private val onRequest: () -> Job) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        onRequest()
        callbackState.value.invoke(granted)
    }
}
