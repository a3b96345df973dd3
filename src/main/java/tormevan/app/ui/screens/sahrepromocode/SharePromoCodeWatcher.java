/*
 * Runs SharePromoCodeViewModel.fetchPromoCode as a coroutine body that can resume. The first entry
 * starts the fetch. A resume after the fetch suspended only checks the result and finishes. The
 * view model passed to the constructor is carried over by create into each new instance.
 */
package tormevan.app.ui.screens.sahrepromocode;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Launched by {@link SharePromoCodeStartup}: fetches the rider's promo code into the view model. */
public final class SharePromoCodeWatcher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 before the fetch starts and 1 after. A resume with 1 takes the else branch and never
     * fetches again.
     */
    public int label;
    public final SharePromoCodeViewModel viewModel;

    public SharePromoCodeWatcher(SharePromoCodeViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SharePromoCodeWatcher(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for this scope and continuation, then runs it from the start
        // with Unit.
        return ((SharePromoCodeWatcher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        if (this.label == 0) {
            ResultKt.throwOnFailure(obj);
            // The label is moved on before the call, so that if fetchPromoCode suspends, the later
            // resume does not start a second fetch.
            this.label = 1;
            Object result = this.viewModel.fetchPromoCode(this);
            // On suspension, the marker is returned to the caller, and the body continues from the
            // else branch when resumed.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        } else {
            // Resumed after the fetch suspended: a failed result is rethrown here; otherwise the
            // body ends with Unit.
            ResultKt.throwOnFailure(obj);
        }
        return Unit.INSTANCE;
    }
}
