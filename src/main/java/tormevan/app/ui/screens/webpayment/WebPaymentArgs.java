package tormevan.app.ui.screens.webpayment;

/**
 * Route argument of the web-payment screen (as JSON, written by WebPaymentRouter): the payment
 * page, the order it pays and the route to go back to when closed (null: the previous screen).
 */
public final class WebPaymentArgs {
    public final String paymentUrl;
    public final String orderId;
    public final String onClose;

    public WebPaymentArgs(String paymentUrl, String orderId, String onClose) {
        this.paymentUrl = paymentUrl;
        this.orderId = orderId;
        this.onClose = onClose;
    }
}
