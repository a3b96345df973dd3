package app.ui.coroutines

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import tormevan.app.ui.screens.codeinput.CodeInputScreen
import tormevan.app.ui.screens.codescan.ScanCodeRoute

/**
 * The scan-code destinations of the root graph, under the routes the code navigates to: the scan
 * screen (the sharing home's scan button) and its manual code input; their view models come from
 * the Hilt factory.
 */
internal fun NavGraphBuilder.scanDestinations() {
    composable("scanCodeRoute/{argumentPlaceholder}") { ScanCodeRoute() }
    composable("codeInputRoute/{argumentPlaceholder}") { CodeInputScreen() }
}
