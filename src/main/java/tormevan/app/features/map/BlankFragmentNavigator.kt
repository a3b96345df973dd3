/*
 * Collects a Boolean flow and, for each true value, navigates the map fragment's NavController
 * through the global blank-fragment action.
 */
package tormevan.app.features.map

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector
import yoio.app.R

class BlankFragmentNavigator(
    private val fragment: MapFragment
) : FlowCollector<Boolean>
{

    override suspend fun emit(value: Boolean) {
        // False values do nothing.
        if (value) {
            fragment.findNavController().navigate(
                ActionOnlyNavDirections(
                    R.id.action_global_blankFragment
                )
            )
        }
    }
}
