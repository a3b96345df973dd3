/*
 * Holds a string, a no-argument callback and localized strings, and when invoked as a composable
 * hands all three, in order, to SecondaryActionButtonRow.
 */
package app.mandatoryupdate.compose

import androidx.compose.runtime.Composable
import app.localization.LocalizedStrings

internal class SecondaryActionLambda(
    private val searchedForm: String,
    private val canRun: () -> Unit,
    private val canHandle: LocalizedStrings
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        SecondaryActionButtonRow(searchedForm, canRun, canHandle)
    }

}
