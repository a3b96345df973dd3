package tormevan.app.ui.screens.paymentaddcard;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Route argument of the add-card screen (as JSON): the route it was opened from (null: none), the
 * message to show (null: none) and the flow it belongs to.
 */
public final class AddPaymentCardArgs {
    public final String route;
    public final String message;
    public final String controlFlow;

    public AddPaymentCardArgs(String route, String message, String controlFlow) {
        this.route = route;
        this.message = message;
        this.controlFlow = controlFlow;
    }

    /** The default-argument form: bits 0 and 1 of mask leave the route and the message null. */
    public AddPaymentCardArgs(String route, String message, String controlFlow, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : route, (mask & 2) != 0 ? null : message, controlFlow);
    }

    public String getRoute() {
        return route;
    }

    public String getMessage() {
        return message;
    }

    public String getControlFlow() {
        return controlFlow;
    }
}
