/*
 * Exposes a composable destination body that shows the legal documents screen.
 */
package app.ui.legaldocs

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

public object ComposableSingletons {
    public val legalDocsContent: @Composable (NavBackStackEntry) -> Unit = { LegalDocsScreen() }
}
