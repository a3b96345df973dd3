/*
 * Captures a title, subtitle, three display flags and a dismiss callback, and exposes them as a
 * parameterless composable. Each composition forwards all six values unchanged to
 * LocationMandatoryContent, so the content can go wherever a @Composable () -> Unit is expected.
 */
package app.location.permission

import androidx.compose.runtime.Composable
import app.localization.LocalizedStrings

private class ComposableContentWrapper(
    private val title: LocalizedStrings,
    private val subtitle: String,
    private val showIcon: Boolean,
    private val showBadge: Boolean,
    private val showDivider: Boolean,
    private val onDismiss: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LocationMandatoryContent(
            title = title,
            subtitle = subtitle,
            showIcon = showIcon,
            showBadge = showBadge,
            showDivider = showDivider,
            onDismiss = onDismiss,
        )
    }
}
