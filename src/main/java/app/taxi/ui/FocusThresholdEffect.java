package app.taxi.ui;

import app.util.g1_2;
import fr.Function2;
import l1.v1_2;
import qr.CoroutineScope;
import rq.Unit;
import unnamed.e_2;
import wq.Continuation;
import xq.CoroutineSingletons;
import yq.DebugMetadata;
import yq.SuspendLambda;

@DebugMetadata(c = "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoKt$TaxiWhereToGo$15$2$1$1$3$1$2$1", f = "TaxiWhereToGo.kt", l = {}, m = "invokeSuspend")
public final class FocusThresholdEffect extends SuspendLambda implements Function2 {
    public final v1_2 listState;
    public final int threshold;
    public final g1_2<Boolean> visibleState;

    public FocusThresholdEffect(v1_2 listState, int i, g1_2<Boolean> valueState, Continuation<? super FocusThresholdEffect> continuation) {
        super(2, (Continuation) continuation);
        this.listState = listState;
        this.threshold = i;
        this.visibleState = valueState;
    }

    @Override // yq.SuspendLambda
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FocusThresholdEffect(this.listState, this.threshold, this.visibleState, (Continuation) continuation);
    }

    @Override // fr.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((FocusThresholdEffect) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // yq.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        e_2.D(obj);
        g1_2<Boolean> valueState = this.visibleState;
        if (!KeyboardStateKt.isFlagSet(valueState)) {
            // The comparison is strict, so with a threshold of 3 a value of 4 sets the flag and a
            // value of 3 does not.
            if (this.listState.g() > this.threshold) {
                valueState.setValue(Boolean.TRUE);
            }
        }
        return Unit.INSTANCE;
    }
}
