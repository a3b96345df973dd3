package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.anchored.TopBar
import app.anchored.CheckMarkItem as AnchoredCheckMarkItem
import app.theme.AppColors
import modifiers.appClickable

/** The check mark of a selection row: filled when [active] (see app.anchored.CheckMarkItem). */
@Composable
fun CheckMarkItem(active: Boolean) = AnchoredCheckMarkItem(selected = active)

/** A screen's top bar whose back arrow calls [onClick], with the title [text]. */
@Composable
fun MenuButton(text: String, onClick: () -> Unit) = TopBar(title = text, onBack = onClick)

/** A tappable row of a selection list: the [text] and, at its end, [trailing] (a check mark). */
@Composable
fun SelectionItem(trailing: @Composable () -> Unit, text: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().appClickable(onClick).padding(horizontal = 24.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text, Modifier.weight(1f), color = AppColors.primaryText, fontSize = 16.sp)
        trailing()
    }
}
