/*
 * Starts the phone-confirmation view model inside the coroutine scope its container supplies.
 * create stores that scope in receiver on a fresh instance, and invoke runs create and then
 * invokeSuspend. invokeSuspend reads the scope back and launches two child coroutines in it. It
 * then seeds the remaining time from the view model's stored end time and the elapsed-realtime
 * clock, all without suspending.
 */
package tormevan.app.ui.screens.phoneconfirmation;

import android.os.SystemClock;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScope;

import phonetasks.PhoneConfirmationObserver;

// Runs in the view model's scope when its container is created.
@DebugMetadata(c = "tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel$container$1$1", f = "PhoneConfirmationViewModel.kt", l = {}, m = "invokeSuspend")
public final class PhoneConfirmationStartup extends SuspendLambda implements Function2<Object, Object, Object> {
    // Stays null until create sets it, and the instance built by the constructor alone never reads
    // it.
    public Object receiver;
    public final PhoneConfirmationViewModel viewModel;

    public PhoneConfirmationStartup(PhoneConfirmationViewModel phoneConfirmationViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = phoneConfirmationViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PhoneConfirmationStartup phoneConfirmationStartup = new PhoneConfirmationStartup(this.viewModel, continuation);
        // Required because invokeSuspend takes the scope from this field, not from its own
        // parameter.
        phoneConfirmationStartup.receiver = obj;
        return phoneConfirmationStartup;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PhoneConfirmationStartup) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Children launched in this scope are cancelled with it, so their lifetime follows the
        // container's scope.
        CoroutineScope scope = (CoroutineScope) this.receiver;
        PhoneConfirmationViewModel.Companion companion = PhoneConfirmationViewModel.Companion;
        PhoneConfirmationViewModel phoneConfirmationViewModel = this.viewModel;
        // getClass throws NullPointerException on a null view model, which stops the method before
        // anything is launched.
        phoneConfirmationViewModel.getClass();
        // Launches each block in the scope with the default context and start mode.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PhoneConfirmationWatcher(phoneConfirmationViewModel, null));
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PhoneConfirmationObserver(phoneConfirmationViewModel, null));
        KProperty kProperty = PhoneConfirmationViewModel.delegatedProperties[0];
        // Remaining time is the end time minus the current elapsedRealtime, so it only makes sense
        // if endTime is on that same clock. For example, an end time of 90,000 ms at a current
        // reading of 60,000 ms gives 30,000 ms. An end time already passed gives a negative value,
        // which is passed on unchanged.
        PhoneConfirmationViewModel.updateRemainingTime(((Number) phoneConfirmationViewModel.endTime.getValue(phoneConfirmationViewModel)).longValue() - SystemClock.elapsedRealtime(), phoneConfirmationViewModel);
        return Unit.INSTANCE;
    }
}
