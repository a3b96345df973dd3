package app.paymentmethod.ui;

import app.anchored.RouteEncoder;

import app.ui3.NavRoute;

import k6.k0_2;

import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs;

public final class PaymentMethodDestinationsKt {
    /**
     * Builds a route that carries the args as one encoded path segment in place of the
     * placeholder.
     */
    public static final NavRoute.MandatoryUpdateRoute paymentMethodDestination(PaymentMethodArgs paymentMethodArgs, k0_2 navOptions) {
        xi.b0_2.a_2 builder = new xi.b0_2.a_2();
        // The args are serialized to JSON and escaped before being put into the route
        String route = or.o_2.u("paymentMethodRoute/{argumentPlaceholder}", "{argumentPlaceholder}", RouteEncoder.encode(or.o_2.u(or.o_2.u(new xi.b0_2(builder).a(PaymentMethodArgs.class).e(paymentMethodArgs), "%", "%25"), "+", "%2B")));
        return new NavRoute.NavigateTo(route, navOptions, null);
    }

    public static NavRoute.NavigateTo defaultPaymentMethodDestination$default(PaymentMethodArgs paymentMethodArgs) {
        return paymentMethodDestination(paymentMethodArgs, a1.d0_2.v(FlagSetterLambda.INSTANCE));
    }
}
