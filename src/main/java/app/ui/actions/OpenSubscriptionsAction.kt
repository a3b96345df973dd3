/*
 * Click action that first runs the dismiss callback, then navigates through the sidebar view
 * model's navigator to the subscription route with default arguments.
 */
package app.ui.actions

import app.areapicker.SubscriptionNavigation
import tormevan.app.ui.screens.sidebar.SidebarViewModel
import tormevan.app.ui.screens.subscriptions.SubscriptionArgs

class OpenSubscriptionsAction(
    private val onDismiss: () -> Unit,
    private val viewModel: SidebarViewModel
) : () -> Unit {
    override fun invoke() {
        onDismiss()
        viewModel.navigator.navigate(
            SubscriptionNavigation.subscriptionRoute(SubscriptionArgs())
        )
    }
}
