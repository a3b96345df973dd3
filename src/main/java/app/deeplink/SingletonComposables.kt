package app.deeplink

import androidx.compose.runtime.Composable
import app.ui.coroutines.CoroutineComposables

/**
 * Composable singleton that shows [CoroutineComposables.Content] with its default arguments.
 */
val SingletonComposables: @Composable () -> Unit = {
    CoroutineComposables.Content()
}
