/*
 * Composable that renders freeRidesButton with the given label and click action.
 */
package app.ui.actions

import androidx.compose.runtime.Composable

@Composable
fun ActionLabelComposable(label: String, action: () -> Unit) {
    freeRidesButton(
        label = label,
        onClick = action
    )
}
