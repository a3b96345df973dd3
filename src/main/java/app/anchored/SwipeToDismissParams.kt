/*
 * Bundles a material DismissState with the composable background shown behind a swipe-to-dismiss
 * row.
 */
package app.anchored

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable

@OptIn(ExperimentalMaterialApi::class)
data class SwipeToDismissParams(
    val dismissState: androidx.compose.material.DismissState,
    val background: @Composable (RowScope.() -> Unit)
) {
    /**
     * Prints a SwipeToDismiss label in place of the class name. Equality still compares the
     * background lambda by reference.
     */
    override fun toString(): String =
        "SwipeToDismiss(dismissState=$dismissState, background=$background)"
}
