/*
 * A row-scope composable slot that draws EndRidePhotoContent with the captured click handler and
 * enabled state, giving callers a fixed lambda object in place of an inline one.
 */
package zu

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import tormevan.app.ui.screens.endridephoto.EndRidePhotoContent

class EndRidePhotoContentLambda(
    private val flags: Int,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        EndRidePhotoContent(onClick, enabled)
    }
}
