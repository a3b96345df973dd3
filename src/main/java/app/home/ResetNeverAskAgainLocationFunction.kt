/*
 * A callable that launches resetNeverAskAgainLocationCoroutine in the view model's scope, so
 * invoke returns at once and the work is cancelled with the view model.
 */
package app.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tormevan.app.ui.screens.home.HomeViewModel

internal class ResetNeverAskAgainLocationFunction(private val model: HomeViewModel) : () -> Unit {
    override fun invoke() {
        model.viewModelScope.launch { resetNeverAskAgainLocationCoroutine(model) }
    }
}
