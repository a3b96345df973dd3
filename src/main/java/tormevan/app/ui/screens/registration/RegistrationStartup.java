/*
 * Starts the registration view model inside the coroutine scope its container supplies. create
 * stores the scope in receiver, and invoke runs create followed by invokeSuspend. invokeSuspend
 * launches four child coroutines in that scope and returns at once without suspending. All four
 * share the scope's lifetime and are cancelled with it.
 */
package tormevan.app.ui.screens.registration;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScope;

import registrationtasks.RegistrationScopeListener;

// Runs in the view model's scope when its container is created.
@DebugMetadata(c = "tormevan.app.ui.screens.registration.RegistrationViewModel$container$1$1", f = "RegistrationViewModel.kt", l = {}, m = "invokeSuspend")
public final class RegistrationStartup extends SuspendLambda implements Function2<Object, Object, Object> {
    // Stays null until create sets it on the instance it returns.
    public Object receiver;
    public final RegistrationViewModel viewModel;

    public RegistrationStartup(RegistrationViewModel registrationViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = registrationViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RegistrationStartup registrationStartup = new RegistrationStartup(this.viewModel, continuation);
        // invokeSuspend reads the scope only from this field, so skipping this assignment would
        // cast null and launch into nothing.
        registrationStartup.receiver = obj;
        return registrationStartup;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((RegistrationStartup) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.receiver;
        KProperty[] kPropertyArr = RegistrationViewModel.delegatedProperties;
        RegistrationViewModel registrationViewModel = this.viewModel;
        // getClass throws NullPointerException on a null view model, which stops the method before
        // any child is launched.
        registrationViewModel.getClass();
        // Launches each block in the scope with the default context and start mode.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RegistrationWatcher(registrationViewModel, null));
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RegistrationObserver(registrationViewModel, null));
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RegistrationMonitor(registrationViewModel, null));
        // Unlike the other three blocks, this one is also handed the scope itself, so anything it
        // launches through that reference lives and dies with the same scope.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RegistrationScopeListener(registrationViewModel, scope, null));
        return Unit.INSTANCE;
    }
}
