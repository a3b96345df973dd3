package components

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The material modal sheet under the name the wallet screen imports. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ModalBottomSheetLayout(
    sheetContent: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit,
    sheetState: ModalBottomSheetState,
    content: @Composable () -> Unit,
) = androidx.compose.material.ModalBottomSheetLayout(sheetContent = sheetContent, sheetState = sheetState, content = content)

/** = [AppSwitch] (a loading switch shows a spinner). */
@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean = true,
    colors: SwitchColors = SwitchDefaults.colors(),
    isLoading: Boolean = false,
) = AppSwitch(checked, onCheckedChange, Modifier, enabled, colors, isLoading)

/** = [formatString] with two arguments. */
fun formatText(template: String, first: Any?, second: Any?): String = formatString(template, first, second)
