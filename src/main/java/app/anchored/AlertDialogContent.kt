/*
 * Lays out a modal dialog from top to bottom: emoji badge, title, message, list items, custom
 * content, then the button area. Each optional part is drawn only when it is given. Button actions
 * that are not passed fall back to the same onDismissRequest the caller gives. A dialog with no
 * extra callbacks therefore closes from any of its buttons, but only if the caller hides it in
 * onDismissRequest.
 */
package app.anchored

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * The app's alert dialog: an emoji icon, a title, a message, an optional list of [items] or custom
 * [content], then a primary button with optional secondary and neutral text buttons. A button is
 * shown only when its text is set; an action left out dismisses the dialog. While [loading] the
 * primary button shows a progress indicator and none of the buttons reacts.
 */
@Composable
fun AlertDialogContent(
    onDismissRequest: () -> Unit = {},
    icon: String? = null,
    title: String? = null,
    message: String? = null,
    items: List<LabelSource> = emptyList(),
    content: (@Composable () -> Unit)? = null,
    primaryText: String? = null,
    onPrimary: () -> Unit = onDismissRequest,
    secondaryText: String? = null,
    onSecondary: () -> Unit = onDismissRequest,
    neutralText: String? = null,
    onNeutral: () -> Unit = onDismissRequest,
    primaryColor: Color = MaterialTheme.colorScheme.primary,
    backgroundColor: Color = MaterialTheme.colorScheme.surface,
    primaryEnabled: Boolean = true,
    loading: Boolean = false,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    iconColor: Color = Color.Unspecified,
    iconBackgroundColor: Color = Color.Transparent,
) {
    // Back presses and taps outside call onDismissRequest only when their flags are true. The
    // loading flag does not block them, so the dialog can still be dismissed while loading.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside,
        ),
    ) {
        // The backgroundColor fills a card with 16 dp rounded corners. All content sits inside its
        // 24 dp padding and is centred horizontally.
        Surface(shape = RoundedCornerShape(16.dp), color = backgroundColor) {
            Column(
                modifier = Modifier.padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                if (icon != null) {
                    // The icon is a text, such as an emoji, drawn at 40 sp. It sits on a circle of
                    // iconBackgroundColor with 8 dp of inset, and the default transparent colour
                    // shows no circle.
                    Box(
                        modifier = Modifier.background(iconBackgroundColor, CircleShape).padding(8.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(text = icon, color = iconColor, fontSize = 40.sp)
                    }
                }
                if (title != null) {
                    // The title keeps its 12 dp top gap even when no icon is drawn above it.
                    Text(
                        text = title,
                        modifier = Modifier.padding(top = 12.dp),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                }
                if (message != null) {
                    Text(
                        text = message,
                        modifier = Modifier.padding(top = 8.dp),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                    )
                }
                // Items are drawn full width, one per line, in list order. Only a
                // ClickableListItem gets a click handler. Because clickable comes before the
                // vertical padding, its 12 dp above and below can also be tapped.
                items.forEach { item ->
                    Text(
                        text = item.text,
                        modifier = Modifier.fillMaxWidth().then(if (item is ClickableListItem) Modifier.clickable(onClick = item.onClick) else Modifier).padding(vertical = 12.dp),
                        fontSize = 16.sp,
                    )
                }
                // Custom content comes after the items and before the buttons, and gets no padding
                // of its own.
                content?.invoke()
                // The button area is full width with a 20 dp gap above it. Its parts are spaced 8
                // dp apart.
                Column(
                    modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    if (primaryText != null) {
                        // The primary button is enabled only when primaryEnabled is true and
                        // loading is false. For example, primaryEnabled true with loading true
                        // leaves it disabled, showing the spinner.
                        Button(
                            onClick = onPrimary,
                            modifier = Modifier.fillMaxWidth(),
                            enabled = primaryEnabled && !loading,
                            colors = ButtonDefaults.buttonColors(containerColor = primaryColor),
                        ) {
                            // The spinner replaces the label while loading, so the button keeps
                            // its width but loses its text.
                            if (loading) {
                                CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                            } else {
                                Text(text = primaryText)
                            }
                        }
                    }
                    // The secondary and neutral buttons share one centred row, secondary first.
                    // Both are disabled while loading.
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                        if (secondaryText != null) {
                            TextButton(onClick = onSecondary, enabled = !loading) { Text(text = secondaryText) }
                        }
                        if (neutralText != null) {
                            TextButton(onClick = onNeutral, enabled = !loading) { Text(text = neutralText) }
                        }
                    }
                }
            }
        }
    }
}
