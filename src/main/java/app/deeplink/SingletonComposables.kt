package app.deeplink

import androidx.compose.runtime.Composable
import app.ui.coroutines.CoroutineComposables

/**
 * Composable singleton that shows [CoroutineComposables.Content] with its default arguments.
 */
object SingletonComposables {
    val content: @Composable () -> Unit = {
        CoroutineComposables.Content()
    }
}
