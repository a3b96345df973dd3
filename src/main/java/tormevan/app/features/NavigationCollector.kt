/*
 * Flow collector that navigates the blank fragment to the navigation drawer fragment every time it
 * receives false; true does nothing.
 */
package tormevan.app.features

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController

import kotlinx.coroutines.flow.FlowCollector

import yoio.app.R

class NavigationCollector(private val fragment: BlankFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            fragment.findNavController()
                .navigate(ActionOnlyNavDirections(R.id.action_blankFragment_to_navigationDrawerFragment))
        }
    }
}
