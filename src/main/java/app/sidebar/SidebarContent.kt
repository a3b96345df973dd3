package app.sidebar

import androidx.compose.runtime.Composable
import app.ui.actions.screen
import tormevan.app.ui.screens.sidebar.SidebarViewModel

/**
 * The drawer's sidebar: app.ui.actions.screen(viewModel, onClose, transportType). Its rows need the
 * home's flow (wallet and support arguments), so the drawer is empty until the home has picked one.
 */
@Composable
fun SidebarContent(viewModel: SidebarViewModel, onClose: () -> Unit, transportType: String?) {
    if (transportType != null) screen(viewModel, onClose, transportType)
}
