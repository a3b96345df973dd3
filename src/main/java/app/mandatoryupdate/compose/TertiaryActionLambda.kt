/*
 * Holds a string, a no-argument callback and localized strings, and when invoked as a composable
 * hands all three, in order, to TertiaryActionButtonRow.
 */
package app.mandatoryupdate.compose

import androidx.compose.runtime.Composable
import app.localization.LocalizedStrings

internal class TertiaryActionLambda(
    private val searchesFor: String,
    private val tracks: () -> Unit,
    private val canReturnNull: LocalizedStrings
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        TertiaryActionButtonRow(searchesFor, tracks, canReturnNull)
    }
}
