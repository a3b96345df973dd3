/*
 * Draws an empty-state placeholder inside a column: an image above a centered localized title,
 * vertically centered by weighted spacers and kept above the bottom inset.
 */
package app.areapicker

import app.ui.b9_2
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.localization.LocalizedStrings
import insets.bottomInset
import strings.rememberString
import app.theme.AppColors
import w3.z_2

@Composable
fun ColumnScope.Placeholder(strings: LocalizedStrings) {
    val title = rememberString(strings, "subscription.placeholder.title")
    // Содержимое центрируется по вертикали двумя растягивающимися отступами
    Spacer(Modifier.weight(1f))
    // Full width with 24 dp padding keeps long titles wrapping inside the screen edges, and the
    // children are centered horizontally.
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(2131231145),
            contentDescription = null,
            alignment = Alignment.Center,
        )
        // Color, size, weight, alignment and line height are passed alongside style, and in
        // Compose these explicit Text parameters take precedence over the matching style fields.
        Text(
            text = title,
            color = AppColors.placeholderText,
            fontSize = 18.sp,
            fontWeight = z_2.d,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            style = b9_2.b.current.e,
        )
    }
    Spacer(Modifier.weight(1f))
    // This fixed spacer is measured before the weighted spacers share what remains, so the
    // centering happens in the space above the bottom inset.
    Spacer(Modifier.bottomInset())
}
