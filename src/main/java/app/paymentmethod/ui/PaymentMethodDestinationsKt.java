/*
 * Builds navigation targets for the payment method screen. The args are turned into a JSON string
 * with a freshly built Moshi instance, escaped and placed into the route pattern. The default
 * variant adds the navigation options from FlagSetterLambda.
 */
package app.paymentmethod.ui;

import app.anchored.RouteEncoder;

import app.ui3.NavRoute;

import androidx.navigation.NavOptions;
import androidx.navigation.NavOptionsBuilderKt;

import kotlin.text.StringsKt;

import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs;

public final class PaymentMethodDestinationsKt {
    public static final NavRoute.NavigateTo paymentMethodDestination(PaymentMethodArgs paymentMethodArgs, NavOptions navOptions) {
        // Order matters: "%" must be escaped before "+", or the "%" in "%2B" would become "%252B";
        // so a JSON text a+b% becomes a%2Bb%25 before RouteEncoder.encode runs.
        com.squareup.moshi.Moshi.Builder builder = new com.squareup.moshi.Moshi.Builder();
        // The args are serialized to JSON and escaped before being put into the route
        String route = StringsKt.replace("paymentMethodRoute/{argumentPlaceholder}", "{argumentPlaceholder}", RouteEncoder.encode(StringsKt.replace(StringsKt.replace(builder.build().adapter(PaymentMethodArgs.class).toJson(paymentMethodArgs), "%", "%25", false), "+", "%2B", false)), false);
        return new NavRoute.NavigateTo(route, navOptions, null);
    }

    public static NavRoute.NavigateTo defaultPaymentMethodDestination$default(PaymentMethodArgs paymentMethodArgs) {
        // The options are built by the navOptions DSL with FlagSetterLambda as its block, then
        // passed with the args to paymentMethodDestination.
        return paymentMethodDestination(paymentMethodArgs, NavOptionsBuilderKt.navOptions(FlagSetterLambda.INSTANCE));
    }

    /** The payment method route, single top (the navigation options of FlagSetterLambda). */
    public static NavRoute.NavigateTo defaultPaymentMethodDestination(PaymentMethodArgs paymentMethodArgs) {
        return defaultPaymentMethodDestination$default(paymentMethodArgs);
    }
}
