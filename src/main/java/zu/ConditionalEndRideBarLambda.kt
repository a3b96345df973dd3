/*
 * A row-scope composable slot that draws EndRideBar with the captured click handler and enabled
 * state, but only when visible is true.
 */
package zu

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import tormevan.app.ui.screens.endridephoto.EndRideBar

class ConditionalEndRideBarLambda(
    private val visible: Boolean,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val flags: Int,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        // When visible is false nothing is emitted, so the row reserves no space for the bar.
        if (visible) {
            EndRideBar(onClick, enabled)
        }
    }
}
