/*
 * Serves as a DisposableEffect body that requests focus on the given FocusRequester when the
 * effect starts.
 */
package app.camera.callbacks

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.focus.FocusRequester

class NavigationActionFactory(
    private val navigator: FocusRequester
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        navigator.requestFocus()
        // The effect must return a result, and this cleanup undoes nothing when the effect leaves
        // composition.
        return scope.onDispose { }
    }
}
