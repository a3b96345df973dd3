@file:JvmName("NavigationResults")

package app.navigation

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Hands each result stored under [key] to [onResult] while [scope] is active. A result is cleared
 * once read, so it is delivered once.
 */
fun <T> SavedStateHandle.observeResult(key: NavigationResultKey, scope: CoroutineScope, onResult: suspend (T) -> Unit): Job =
    scope.launch {
        getStateFlow<T?>(key.name, null).filterNotNull().collect { result ->
            set(key.name, null)
            onResult(result)
        }
    }
