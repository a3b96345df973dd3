/*
 * Shows a dialog where the user types a fleet access code, with cancel and join buttons backed by
 * the view model. Localized strings, the code state and the join-enabled flag are collected from
 * the view model's flows, so each new value recomposes the dialog. Edits are filtered and written
 * back to the view model, and the field shows whatever accessCodeState emits. The keyboard's Done
 * action and the primary button both call onPositiveButtonClick. Outside dismissal and the cancel
 * button both call onDismissRequest.
 */
package app.ui.fleetjoin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.anchored.AlertDialogContent
import app.anchored.StringTextField
import app.theme.AppColors
import app.ui.base.AccessCodeState
import app.ui.base.rememberString
import tormevan.app.ui.screens.fleetjoin.JoinFleetViewModel
import java.util.regex.Pattern

@Composable
fun JoinFleetScreen(
    model: JoinFleetViewModel = viewModel(),
) {
    val localizedStrings by model.strings.observe().collectAsState()
    val codeState by model.accessCodeState.collectAsState()
    // Drives primaryEnabled below, so the join button follows the view model and not the local
    // text.
    val confirmEnabled by model.confirmEnabled.collectAsState()
    AlertDialogContent(
        onDismissRequest = model::onDismissRequest,
        title = rememberString(localizedStrings, "fleet.join.with.code"),
        content = {
            Column(
                modifier = Modifier.padding(start = 12.dp, top = 22.dp, end = 12.dp)
            ) {
                val codePlaceholder = rememberString(localizedStrings, "fleet.join.code.placeholder")
                StringTextField(
                    value = codeState.code,
                    onValueChange = {
                        if (Pattern.compile("^[A-Za-z\\d]{0,32}$").matcher(it).matches()) {
                            // The pattern check above accepts only ASCII letters and digits, at
                            // most 32 of them. A change that adds a space or a 33rd character is
                            // dropped, and the field keeps its old value. Wrapping the write in a
                            // mutable snapshot applies it as one atomic snapshot change.
                            Snapshot.withMutableSnapshot {
                                // Stores the code in upper case with a null error, so "ab1"
                                // becomes "AB1" and any earlier error message is cleared.
                                model.accessCode = AccessCodeState(it.uppercase(), null)
                            }
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(text = codePlaceholder, fontWeight = FontWeight.Medium) },
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Characters,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done,
                    ),
                    isError = codeState.hasError(),
                    keyboardActions = KeyboardActions(onDone = { model.onPositiveButtonClick() }),
                )
                // The error text is shown only when the same hasError check also puts the field in
                // its error style.
                if (codeState.hasError()) {
                    Text(
                        text = codeState.error,
                        modifier = Modifier.padding(top = 4.dp),
                        color = AppColors.textHint,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W700,
                        lineHeight = 16.sp,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        },
        secondaryText = rememberString(localizedStrings, "prompt_cancel"),
        onSecondary = model::onDismissRequest,
        primaryText = rememberString(localizedStrings, "fleet.join"),
        onPrimary = model::onPositiveButtonClick,
        primaryEnabled = confirmEnabled,
    )
}
