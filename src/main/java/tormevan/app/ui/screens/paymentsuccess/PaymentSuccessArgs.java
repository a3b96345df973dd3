package tormevan.app.ui.screens.paymentsuccess;

/**
 * The payment-success dialog's arguments (JSON in "paymentSuccessRoute/{argumentPlaceholder}"): a
 * message that replaces the translated title, and the route to pop to (null: just the dialog).
 */
public final class PaymentSuccessArgs {
    public final String message;
    public final String popUpToRoute;

    public PaymentSuccessArgs(String message, String popUpToRoute) {
        this.message = message;
        this.popUpToRoute = popUpToRoute;
    }
}
