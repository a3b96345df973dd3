package app.mandatoryupdate.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.anchored.AppButton
import app.anchored.LabeledButton
import app.localization.LocalizedStrings
import app.ui.base.localizedString

/** The main action: a filled button labelled with [key]'s text in [strings]. */
@Composable
internal fun ActionButtonRow(key: String, onClick: () -> Unit, strings: LocalizedStrings) =
    AppButton(onClick = onClick, modifier = Modifier.fillMaxWidth(), text = localizedString(strings, key))

/** A second action: an outlined button. */
@Composable
internal fun SecondaryActionButtonRow(key: String, onClick: () -> Unit, strings: LocalizedStrings) =
    AppButton(onClick = onClick, modifier = Modifier.fillMaxWidth(), text = localizedString(strings, key), colors = ButtonDefaults.outlinedButtonColors())

/** A third action: a text button. */
@Composable
internal fun TertiaryActionButtonRow(key: String, onClick: () -> Unit, strings: LocalizedStrings) =
    LabeledButton(onClick = onClick, modifier = Modifier.fillMaxWidth(), text = localizedString(strings, key))
