/*
 * Handles a failed delete for a payment method. It removes that method's id from the view model's
 * loadingState list. It publishes a new list and does not mutate the old one, then yields false.
 * The Throwable passed in is not read.
 */
package app.paymentmethod.ui;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel;

/* compiled from: PaymentMethodViewModel.kt */
@DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$onSwipeToDelete$3", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class SwipeToDeleteAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaymentMethodViewModel viewModel;
    // Id to drop from loadingState; it is kept on each copy made by create.
    public final String paymentMethodId;

    public SwipeToDeleteAction(PaymentMethodViewModel paymentMethodViewModel, String str, Continuation<? super SwipeToDeleteAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = paymentMethodViewModel;
        this.paymentMethodId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SwipeToDeleteAction(this.viewModel, this.paymentMethodId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast rejects any first argument that is not a Throwable before the state changes.
        return ((SwipeToDeleteAction) (Object) create((Throwable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.flow.MutableStateFlow mutableLevelState = this.viewModel.loadingState;
        Collection collection = (Collection) mutableLevelState.getValue();
        // A fresh list is built so the collection held as the current state value is not mutated
        // in place; the +1 only adds spare capacity.
        ArrayList arrayList = new ArrayList(collection.size() + 1);
        arrayList.addAll(collection);
        // Object remove drops only the first equal entry: a list [a, b, a] with id a becomes [b,
        // a]. If the id is absent, the copy is unchanged.
        arrayList.remove(this.paymentMethodId);
        // The new list is set even when nothing was removed.
        mutableLevelState.setValue(arrayList);
        // A boxed false rather than Unit, so a caller that reads the result as a boolean gets
        // false for every error.
        return Boolean.FALSE;
    }
}
