/*
 * Semantics block that writes the toggle state fixed at construction into a node's ToggleableState
 * property each time it is applied.
 */
package ui.toggle

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.state.ToggleableState

class SetRolePropertyLambda(val role: ToggleableState) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(new: SemanticsPropertyReceiver) {
        new[SemanticsProperties.ToggleableState] = this.role
    }
}
