/*
 * Returns a column-scoped content lambda rather than drawing directly; when a caller invokes it
 * inside a ColumnScope, it stacks a title over a subtitle, both horizontally centred and coloured
 * with the current theme's primary text colour.
 */
package tormevan.app.ui.screens.home.rental

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.anchored.AppText as Text
import app.theme.LocalAppColors

/**
 * Content slot showing a single-line title above a single-line subtitle.
 */
fun RentalHeaderContent(
    title: String,
    subtitle: String,
): @Composable ColumnScope.() -> Unit = {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The title is given a one-line limit so a long title cannot push the subtitle down.
        Text(
            text = title,
            color = LocalAppColors.current.primaryText,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 19.sp,
            maxLines = 1,
        )
        // The subtitle is smaller and lighter than the title (12sp light against 14sp medium) and
        // is also limited to one line.
        Text(
            text = subtitle,
            color = LocalAppColors.current.primaryText,
            fontSize = 12.sp,
            fontWeight = FontWeight.Light,
            lineHeight = 16.sp,
            maxLines = 1,
        )
    }
}
