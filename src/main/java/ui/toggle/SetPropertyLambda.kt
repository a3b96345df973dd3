/*
 * Semantics block, shared as a single stateless object, that marks a node as a selectable group.
 */
package ui.toggle

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object SetPropertyLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
         receiver[SemanticsProperties.SelectableGroup] = Unit
    }
}
