/*
 * Draws a tinted icon button with the delete drawable and passes clicks straight to the caller's
 * onClick.
 */
package tormevan.app.ui.screens.corporateaccount

import anchored.TintedIconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import yoio.app.R

@Composable
private fun ClearIconContent(
    tint: Color,
    onClick: () -> Unit
) {
    TintedIconButton(
        icon = R.drawable.delete,
        tint = tint,
        onClick = onClick
    )
}
