package app.ui.coroutines

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import subscriptions.CANCEL_SUBSCRIPTION_ROUTE
import subscriptions.CancelSubscriptionScreen
import subscriptions.SUBSCRIPTIONS_ROUTE
import subscriptions.SubscriptionsScreen

/**
 * The subscription destinations of the root graph, under the routes the code navigates to: the
 * subscriptions screen (the sidebar's subscriptions row; the area picker, the valid-for and the
 * purchase-success dialogs show on it) and its cancel-subscription dialog.
 */
internal fun NavGraphBuilder.subscriptionDestinations(navController: NavController) {
    composable(SUBSCRIPTIONS_ROUTE) { entry -> SubscriptionsScreen(navController, entry) }
    dialog(CANCEL_SUBSCRIPTION_ROUTE) { CancelSubscriptionScreen() }
}
