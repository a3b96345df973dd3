/*
 * Wraps a string, a callback and localized strings as a composable function object that passes all
 * three, in order, to ActionButtonRow.
 */
package app.mandatoryupdate.compose

import androidx.compose.runtime.Composable
import app.localization.LocalizedStrings

internal class PrimaryActionLambda(
    private val allows: String,
    private val cancels: () -> Unit,
    private val canAwait: LocalizedStrings
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        ActionButtonRow(allows, cancels, canAwait)
    }
}
