/*
 * Opens a payment URL either through an external navigation command or inside the app by encoding
 * its arguments into a route. The external path may add a second navigation for onClose. The
 * internal path serializes the URL, order id and onClose to JSON and places the result in a route
 * template.
 */
package app.navigation;

import androidx.navigation.NavOptions;
import androidx.navigation.NavOptionsBuilderKt;

import app.anchored.RouteEncoder;
import app.ui.webpayment.WebPaymentNavOptionsLambda;
import app.ui3.NavRoute;
import app.ui3.NavigationController;
import app.ui3.ToastManager;

import com.squareup.moshi.Moshi;

import kotlin.text.StringsKt;

import tormevan.app.ui.screens.webpayment.WebPaymentArgs;

/**
 * Web-based payment provider routing.
 */
public final class WebPaymentRouter {

    public final NavigationController navigator;
    public final ToastManager webNavigator;

    public WebPaymentRouter(NavigationController navigator, ToastManager webNavigator) {
        this.navigator = navigator;
        this.webNavigator = webNavigator;
    }

    /**
     * Navigates to web payment URL.
     * If useDeepLink is true, opens in browser. Otherwise opens internally.
     */
    public void navigateToWebPayment(
            String paymentUrl,
            String orderId,
            String onClose,
            boolean useDeepLink
    ) {
        if (useDeepLink) {
            // The handler receives this router; orderId is not used on this path.
            ViewUrlIntentFactory intentFactory = new ViewUrlIntentFactory(paymentUrl);
            BrowserNotFoundHandler browserNotFoundHandler =
                    new BrowserNotFoundHandler(this);
            NavRoute.OpenSettingsCommand settingsCommand =
                    new NavRoute.OpenSettingsCommand(intentFactory, browserNotFoundHandler);
            navigator.navigate(settingsCommand);
            // With a non-null onClose, a route-options navigation follows right after, in the same
            // call.
            if (onClose != null) {
                NavRoute.NavRouteOptions backOptions =
                        new NavRoute.NavRouteOptions(onClose, true, null, false);
                navigator.navigate(backOptions);
            }
        } else {
            // All three values, including a null onClose, go into the serialized arguments.
            WebPaymentArgs webPaymentArgs = new WebPaymentArgs(paymentUrl, orderId, onClose);
            Moshi.Builder jsonBuilder = new Moshi.Builder();
            Moshi json = jsonBuilder.build();
            String argsJson = json.adapter(WebPaymentArgs.class).toJson(webPaymentArgs);
            // Percent signs are escaped before plus signs so the inserted escapes are not escaped
            // again. For example, a+b% becomes a+b%25 and then a%2Bb%25; the reverse order would
            // turn %2B into %252B.
            String encodedJson = StringsKt.replace(argsJson, "%", "%25", false);
            encodedJson = StringsKt.replace(encodedJson, "+", "%2B", false);
            String encoded = RouteEncoder.encode(encodedJson);
            String baseRoute = "webPaymentRoute/{argumentPlaceholder}";
            String placeholder = "{argumentPlaceholder}";
            // The encoded JSON replaces the single placeholder in the template to form the route
            // path.
            String route = StringsKt.replace(baseRoute, placeholder, encoded, false);
            NavOptions navOptions = NavOptionsBuilderKt.navOptions(WebPaymentNavOptionsLambda.INSTANCE);
            NavRoute.NavigateTo webNavRoute =
                    new NavRoute.NavigateTo(route, navOptions, null);
            navigator.navigate(webNavRoute);
        }
    }
}
