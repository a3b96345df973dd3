/*
 * Picks which payment screen to open from an amount and an optional error message, and may follow
 * it with an error dialog.
 */
package app.navigation;

import app.paymentmethod.ui.PaymentMethodDestinationsKt;
import app.ui.paymentaddcard.AddPaymentCardRouteKt;
import app.ui3.NavigationController;

import tormevan.app.ui.screens.paymentaddcard.AddPaymentCardArgs;
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs;

/**
 * Payment method screen routing.
 */
public final class PaymentMethodRouter {

    public final NavigationController navigator;
    public final ApiErrorDialogRouter apiErrorDialog;

    public PaymentMethodRouter(NavigationController navigator, ApiErrorDialogRouter apiErrorDialog) {
        this.navigator = navigator;
        this.apiErrorDialog = apiErrorDialog;
    }

    public void navigateToPayment(
            String origin,
            String errorMessage,
            Long amount,
            String errorTitle
    ) {
        // With an amount, the payment method screen opens with it, then the error dialog is
        // requested. That dialog appears only when errorMessage is non-null, titled by errorTitle.
        if (amount != null) {
            PaymentMethodArgs paymentMethodArgs = new PaymentMethodArgs(origin, amount, true, true, false, 16, null);
            navigator.navigate(PaymentMethodDestinationsKt.defaultPaymentMethodDestination(paymentMethodArgs));
            apiErrorDialog.showApiError(errorTitle, errorMessage);
        } else {
            boolean isEmpty;
            // Without an amount, a null or empty message opens the payment method screen with no
            // amount. Any other message, even whitespace, opens the add-card screen carrying it.
            // errorTitle is ignored on this path.
            if (errorMessage == null) {
                isEmpty = true;
            } else {
                isEmpty = errorMessage.length() == 0;
            }
            if (isEmpty) {
                PaymentMethodArgs method = new PaymentMethodArgs(origin, null, true, true, false, 18, null);
                navigator.navigate(PaymentMethodDestinationsKt.defaultPaymentMethodDestination(method));
            } else {
                AddPaymentCardArgs addPaymentCardArgs = new AddPaymentCardArgs(null, errorMessage, origin, 1, null);
                navigator.navigate(AddPaymentCardRouteKt.createRoute(addPaymentCardArgs));
            }
        }
    }
}
