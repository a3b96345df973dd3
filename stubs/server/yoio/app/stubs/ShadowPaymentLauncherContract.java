// Stand-in for the bank's 3-D Secure page under Robolectric (Stripe's PaymentLauncherConfirmationActivity needs Stripe's servers and the bank): the rider passes the check.
package yoio.app.stubs;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.parsers.PaymentIntentJsonParser;
import com.stripe.android.payments.paymentlauncher.InternalPaymentResult;
import com.stripe.android.payments.paymentlauncher.PaymentLauncherContract;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Registered in robolectric.properties: when PaymentLauncher starts Stripe's confirmation activity
 * to confirm a payment intent (the bank's page of Bancontact or iDEAL) or for its next action, the activity answers at once, as after a passed check:
 * Completed, with the intent the client secret names. Passing the check pays nothing: the app then
 * asks the server about the intent, and the server decides.
 */
@Implements(PaymentLauncherContract.class)
public class ShadowPaymentLauncherContract {
    /** The client secrets whose next action was handled, in order. */
    public static final List<String> handled = Collections.synchronizedList(new ArrayList<>());

    @RealObject
    private PaymentLauncherContract contract;

    @Implementation
    public Intent createIntent(Context context, PaymentLauncherContract.Args input) {
        Intent request = reflector(ContractReflector.class, contract).createIntent(context, input);
        String secret = input instanceof PaymentLauncherContract.Args.PaymentIntentNextActionArgs
                ? ((PaymentLauncherContract.Args.PaymentIntentNextActionArgs) input).getPaymentIntentClientSecret()
                : input instanceof PaymentLauncherContract.Args.IntentConfirmationArgs
                ? ((PaymentLauncherContract.Args.IntentConfirmationArgs) input).getConfirmStripeIntentParams().getClientSecret()
                : null;
        if (secret != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                handled.add(secret);
                Intent result = new Intent().putExtra("extra_args", new InternalPaymentResult.Completed(intent(secret)));
                shadowOf((Activity) context).receiveResult(request, Activity.RESULT_OK, result);
            });
        }
        return request;
    }

    private static PaymentIntent intent(String secret) {
        try {
            return new PaymentIntentJsonParser().parse(new JSONObject()
                    .put("object", "payment_intent")
                    .put("id", secret.split("_secret")[0])
                    .put("client_secret", secret)
                    .put("status", "requires_confirmation"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @ForType(PaymentLauncherContract.class)
    interface ContractReflector {
        @Direct
        Intent createIntent(Context context, PaymentLauncherContract.Args input);
    }
}
