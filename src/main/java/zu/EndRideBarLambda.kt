/*
 * A parameterless composable slot that always draws EndRideBar with the captured click handler and
 * enabled flag.
 */
package zu

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.endridephoto.EndRideBar

class EndRideBarLambda(
    private val changedFlags: Int,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        EndRideBar(onClick, enabled)
    }
}
