/*
 * Calls content directly, adding no layout or composition locals of its own.
 */
package app.theme

import androidx.compose.runtime.Composable

@Composable
fun ContentWrapper(content: @Composable () -> Unit) {
    content()
}
