package app.sidebar

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.sidebar.SidebarViewModel

/**
 * The drawer's sidebar: app.ui.actions.screen(viewModel, onClose, transportType). That file does
 * not compile yet (README left-out list), so the drawer is empty until it does.
 */
@Composable
fun SidebarContent(viewModel: SidebarViewModel, onClose: () -> Unit, transportType: String?) {
    Box {}
}
