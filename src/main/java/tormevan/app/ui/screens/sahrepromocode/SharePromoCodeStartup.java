/*
 * Starts the share-promo-code view model inside the coroutine scope its container supplies. create
 * stores that scope in receiver on a new instance, and invoke runs create and then invokeSuspend.
 * invokeSuspend launches a single child coroutine for the view model in that scope and returns
 * without suspending, so the child's lifetime is bound to the container's scope.
 */
package tormevan.app.ui.screens.sahrepromocode;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Runs in the view model's scope when its container is created.
@DebugMetadata(c = "tormevan.app.ui.screens.sahrepromocode.SharePromoCodeViewModel$container$2$1", f = "SharePromoCodeViewModel.kt", l = {}, m = "invokeSuspend")
public final class SharePromoCodeStartup extends SuspendLambda implements Function2<Object, Object, Object> {
    // Stays null until create sets it, and invokeSuspend casts it back to the scope.
    public Object receiver;
    public final SharePromoCodeViewModel viewModel;

    public SharePromoCodeStartup(SharePromoCodeViewModel sharePromoCodeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = sharePromoCodeViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SharePromoCodeStartup sharePromoCodeStartup = new SharePromoCodeStartup(this.viewModel, continuation);
        // Without this assignment invokeSuspend would read null as its scope.
        sharePromoCodeStartup.receiver = obj;
        return sharePromoCodeStartup;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SharePromoCodeStartup) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A child launched here is cancelled when this scope is cancelled.
        CoroutineScope scope = (CoroutineScope) this.receiver;
        SharePromoCodeViewModel sharePromoCodeViewModel = this.viewModel;
        // getClass throws NullPointerException on a null view model, so a missing view model fails
        // here before the launch.
        sharePromoCodeViewModel.getClass();
        // Launches the block in the scope with the default context and start mode.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SharePromoCodeWatcher(sharePromoCodeViewModel, null));
        return Unit.INSTANCE;
    }
}
