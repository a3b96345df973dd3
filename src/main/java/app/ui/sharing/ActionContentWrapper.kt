/*
 * Turns a retry callback into a composable function value that draws UnknownStatusChip, passing
 * the stored changed value with its lowest bit set and ignoring the incoming flags.
 */
package app.ui.sharing

import androidx.compose.runtime.Composer

internal class ActionContentWrapper(
    private val onRetry: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        UnknownStatusChip(
            onRetry = onRetry,
            composer = p1,
            changed = com.google.gson.internal.j_2.c(changed or 1)
        )
    }
}
