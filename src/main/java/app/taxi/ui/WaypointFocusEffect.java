package app.taxi.ui;

import fr.Function2;
import qr.CoroutineScope;
import rq.Unit;
import u2.q_2;
import unnamed.e_2;
import wq.Continuation;
import xq.CoroutineSingletons;
import yq.DebugMetadata;
import yq.SuspendLambda;

@DebugMetadata(c = "tormevan.app.ui.screens.taxiwheretogo.WaypointListItemKt$WaypointTextField$1$1$1$2$4$1", f = "WaypointListItem.kt", l = {}, m = "invokeSuspend")
public final class WaypointFocusEffect extends SuspendLambda implements Function2 {
    public final int selectedIndex;
    public final int index;
    public final q_2 focusHandler;

    public WaypointFocusEffect(int i, int i2, q_2 focusHandle, Continuation<? super WaypointFocusEffect> continuation) {
        super(2, (Continuation) continuation);
        this.selectedIndex = i;
        this.index = i2;
        this.focusHandler = focusHandle;
    }

    @Override // yq.SuspendLambda
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new WaypointFocusEffect(this.selectedIndex, this.index, this.focusHandler, (Continuation) continuation);
    }

    @Override // fr.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((WaypointFocusEffect) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // yq.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        e_2.D(obj);
        // Only the field whose index equals the selected index calls the handler. A mismatch does
        // nothing and never touches other fields.
        if (this.selectedIndex == this.index) {
            this.focusHandler.a();
        }
        return Unit.INSTANCE;
    }
}
