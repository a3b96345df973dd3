/*
 * Turns each Boolean into an ApplyToggle job in the view model's scope, so the job outlives the
 * caller until the model is cleared.
 */
package tormevan.app.ui.screens.home.taxi

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import viewmodel.ApplyToggle

class ModelToggleHandler(private val model: TaxiHomeViewModel) : (Boolean) -> Unit {
    override fun invoke(v: Boolean) {
        model.viewModelScope.launch(block = ApplyToggle(model, v))
    }
}
