/*
 * Lists the rider's payment methods from the view model's fetcher. A row counts as busy while its
 * id is in the delete list or it is the clicked row with its selection still being sent. Taps,
 * swipes and accessibility actions all call back into the view model. Two effects keyed on the
 * view model collect navigation results and the cards Stripe hands back for as long as the screen
 * is composed. The args decide which extra rows appear: canAddCard adds the card and corporate
 * rows, and a non-null newUserBalance adds the Google Pay, Bancontact and web rows.
 */
package tormevan.app.ui.screens.paymentmethod

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.paymentmethod.ui.MethodSelectAction
import app.paymentmethod.ui.PaymentMethodSurface
import app.paymentmethod.ui.SwipeDismissContinuation
import app.stripe.StripeManagerEvents
import app.theme.AppColors
import app.ui.base.rememberString
import app.ui3.NavRoute
import components.MenuButton
import tormevan.app.data.payment.AddPaymentMethod
import tormevan.app.data.payment.PaymentMethod

/**
 * The rider's payment methods: tapping one selects it, swiping it to the start deletes it (the
 * same as the row's accessibility action); a row shows a progress while its request runs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PaymentMethodScreen(viewModel: PaymentMethodViewModel = hiltViewModel()) {
    val strings by viewModel.localizationRepository.localizedStrings().collectAsState()
    // The list is null until the fetcher first emits, and orEmpty below shows no rows until then.
    val methods by viewModel.paymentMethodsFetcher.flow.collectAsState(null)
    val deleting by viewModel.loadingState.collectAsState()
    // Reading the MutableState's value during composition makes the list recompose whenever a
    // click or clearSelectionSnapshot replaces the item.
    val item = viewModel.selectedItemState.value
    // Read once here and reused by every row's accessibility delete action.
    val deleteLabel = rememberString(strings, "payment.methods.delete")
    Column(Modifier.fillMaxSize().background(Color.White)) {
        MenuButton(text = rememberString(strings, "payment.methods.title")) { viewModel.navigator.navigate(NavRoute.NavigateUp) }
        // Confirming with null clears the selection and reloads the methods, but it never opens
        // the payment-success route, which onPaymentMethodConfirmed opens only for a non-null
        // value.
        StripeManagerEvents(viewModel.resourceProvider, viewModel.navigator, { viewModel.onPaymentMethodConfirmed(null) }, viewModel::clearSelectionSnapshot)
        LaunchedEffect(viewModel) {
            viewModel.observeNavigationResults(viewModel.navigator.handle("paymentMethodRoute/{argumentPlaceholder}"), this)
        }
        // stripePaymentMethods lives in the companion, so it is shared by every instance; this
        // collection ends only when the screen leaves composition.
        LaunchedEffect(viewModel) { PaymentMethodViewModel.stripePaymentMethods.collect(viewModel::onStripePaymentMethod) }
        LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
            // Keying rows by id keeps each row's dismiss state with its method when the list
            // changes. For example, with the item ("m1", true), only row m1 shows progress and
            // ignores taps.
            items(methods.orEmpty(), key = PaymentMethod::id) { method ->
                val busy = method.id in deleting || (item.id == method.id && item.selected)
                // Returning false for DismissedToStart makes the row spring back instead of
                // staying dismissed, so it leaves the list only once the fetched methods no longer
                // contain it.
                val dismissState = rememberDismissState(confirmStateChange = {
                    if (it == DismissValue.DismissedToStart) viewModel.onSwipeToDelete(method.id)
                    it != DismissValue.DismissedToStart
                })
                // The effect restarts each time the dismiss state's current value changes.
                LaunchedEffect(dismissState.currentValue) { SwipeDismissContinuation(true, dismissState)(this) }
                SwipeToDismiss(
                    state = dismissState,
                    directions = setOf(DismissDirection.EndToStart),
                    background = { Column(Modifier.fillMaxSize().background(AppColors.danger)) {} },
                ) {
                    // Clicks are turned off while the row is busy, so a second tap cannot start
                    // another request for the same method.
                    BoxWithConstraints(
                        Modifier.fillMaxWidth().background(Color.White)
                            .clickable(enabled = !busy, onClick = MethodSelectAction(viewModel::onPaymentMethodClick, method))
                            .semantics {
                                // Returning true reports the action as handled, and screen readers
                                // get the same delete as the swipe.
                                customActions = listOf(CustomAccessibilityAction(deleteLabel) { viewModel.onSwipeToDelete(method.id); true })
                            }
                            .padding(horizontal = 24.dp, vertical = 16.dp),
                    ) {
                        PaymentMethodSurface(method)
                        if (busy) CircularProgressIndicator(Modifier.align(Alignment.CenterEnd).size(20.dp))
                    }
                }
            }
            if (viewModel.args.canAddCard) item {
                Text(rememberString(strings, "payment.methods.add.card"), Modifier.fillMaxWidth().clickable { viewModel.onAddCard() }.padding(24.dp))
            }
            if (viewModel.args.canAddCard) item {
                Text(rememberString(strings, "payment.methods.corporate"), Modifier.fillMaxWidth().clickable { viewModel.onCorporateAccount() }.padding(24.dp))
            }
            // Google Pay is given an empty cost, so when Stripe hands back the card,
            // onStripePaymentMethod charges it straight away instead of opening the save-card-cost
            // screen.
            val amount = viewModel.args.newUserBalance
            if (amount != null) item {
                Text(rememberString(strings, "payment.methods.google.pay"),
                    Modifier.fillMaxWidth().clickable { viewModel.onAddGooglePay(AddPaymentMethod(amount, "", null)) }.padding(24.dp))
            }
            if (amount != null) item {
                Text(rememberString(strings, "payment.methods.bancontact"), Modifier.fillMaxWidth().clickable { viewModel.onPayWithBancontact(amount) }.padding(24.dp))
            }
            if (amount != null) item {
                // The args' origin is passed as the order id.
                Text(rememberString(strings, "payment.methods.web"), Modifier.fillMaxWidth().clickable { viewModel.chargeOrOpenPaymentUrl(viewModel.args.origin) }.padding(24.dp))
            }
        }
    }
}
