/*
 * Opens the save-card-cost screen for a card. It reads the view model's stored add-payment-method
 * string and turns it into an AddPaymentMethod through MiscUtils.invokeProxy with a Moshi builder.
 * Cost and currency come from that AddPaymentMethod, the card id from this action and the provider
 * from the fixed "STRIPE" label. The body runs as a coroutine started in a CoroutineScope and
 * never suspends.
 */
package app.paymentmethod.ui;

import app.savecardcost.ui.SaveCardCostDestinationsKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScope;

import tormevan.app.data.payment.AddPaymentMethod;
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel;
import tormevan.app.ui.screens.savecardcost.SaveCardCostArgs;

import unnamed.MiscUtils;

/* compiled from: PaymentMethodViewModel.kt */
@DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$stripeNavigateToSaveCardCost$1", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class StripeSaveCardCostAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaymentMethodViewModel viewModel;
    // Card id passed unchanged into the save-card-cost args.
    public final String cardId;

    public StripeSaveCardCostAction(PaymentMethodViewModel paymentMethodViewModel, String str, Continuation<? super StripeSaveCardCostAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = paymentMethodViewModel;
        this.cardId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new StripeSaveCardCostAction(this.viewModel, this.cardId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The CoroutineScope receiver is only type-checked; the body does not use it.
        return ((StripeSaveCardCostAction) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PaymentMethodViewModel.Companion companion = PaymentMethodViewModel.Companion;
        PaymentMethodViewModel paymentMethodViewModel = this.viewModel;
        // getClass here only dereferences the view model, so a null reference throws before the
        // property is read.
        paymentMethodViewModel.getClass();
        KProperty<Object> kProperty = PaymentMethodViewModel.delegatedProperties[1];
        // The stored value is read as a String and handed to invokeProxy with the AddPaymentMethod
        // class; its result is cast to AddPaymentMethod.
        AddPaymentMethod invokeProxy = (AddPaymentMethod) MiscUtils.invokeProxy(new com.squareup.moshi.Moshi.Builder(), AddPaymentMethod.class, (String) paymentMethodViewModel.selectedAddPaymentMethodDelegate.getValue(paymentMethodViewModel));
        // A null currency is replaced by "" so the args always get a non-null string.
        String currency = invokeProxy.currency;
        // Navigation happens through the view model's navigator, with "STRIPE" as the fixed
        // provider label.
        paymentMethodViewModel.navigator.navigate(SaveCardCostDestinationsKt.saveCardCostDestination(new SaveCardCostArgs(invokeProxy.cost, currency == null ? "" : currency, this.cardId, "STRIPE", null, 16, null)));
        return Unit.INSTANCE;
    }
}
