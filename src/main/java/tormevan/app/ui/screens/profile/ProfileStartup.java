/*
 * Starts the profile view model inside the coroutine scope its container supplies. create puts
 * that scope into receiver on a fresh instance, and invoke chains create with invokeSuspend.
 * invokeSuspend first hands the scope to ProfileViewModel.onStart, then launches two child
 * coroutines in it. onStart runs to completion on the calling thread before either child is
 * launched.
 */
package tormevan.app.ui.screens.profile;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Runs in the view model's scope when its container is created.
@DebugMetadata(c = "tormevan.app.ui.screens.profile.ProfileViewModel$container$1$1", f = "ProfileViewModel.kt", l = {}, m = "invokeSuspend")
public final class ProfileStartup extends SuspendLambda implements Function2<Object, Object, Object> {
    // Stays null until create sets it, and invokeSuspend reads it only on the instance that create
    // returns.
    public Object receiver;
    public final ProfileViewModel viewModel;

    public ProfileStartup(ProfileViewModel profileViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ProfileStartup profileStartup = new ProfileStartup(this.viewModel, continuation);
        // Needed because invokeSuspend takes the scope from this field, not from its parameter.
        profileStartup.receiver = obj;
        return profileStartup;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ProfileStartup) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Child work started in this scope is cancelled together with it.
        CoroutineScope scope = (CoroutineScope) this.receiver;
        ProfileViewModel profileViewModel = this.viewModel;
        // onStart gets the same scope as the children, so any work it starts there shares their
        // lifetime. It is called before the launches, so anything it sets up already exists when
        // they are created.
        ProfileViewModel.onStart(profileViewModel, scope);
        // Launches each block in the scope with the default context and start mode.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ProfileWatcher(profileViewModel, null));
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ProfileObserver(profileViewModel, null));
        return Unit.INSTANCE;
    }
}
