/*
 * Runs CalendarViewModel.loadItems once as a coroutine body and then completes with Unit. create
 * makes a fresh instance for the same view model on each new continuation, and invoke builds one
 * and starts it. invokeSuspend steps through label: it is 0 on the first run and 1 when it is
 * resumed after loadItems has suspended.
 */
package tormevan.app.ui.screens.rentalcalendar;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Launched by {@link CalendarStartup}: loads the calendar's months and the current pick ({@link CalendarViewModel#loadItems}). */
public final class CalendarItemsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The value is 0 before the first run and 1 once loadItems has been called. Any other value
     * throws.
     */
    private int label;
    public final CalendarViewModel viewModel;

    public CalendarItemsLoader(CalendarViewModel calendarViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = calendarViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CalendarItemsLoader(this.viewModel, continuation);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CalendarItemsLoader) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                // Rethrows if the value passed in is a failed Result.
                ResultKt.throwOnFailure(obj);
                // Set before the call, so a resume after suspension lands in case 1. That case
                // only rethrows a failure carried in the result and then finishes.
                this.label = 1;
                if (this.viewModel.loadItems(this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(obj);
                break;
            default:
                // Reached only when the coroutine is resumed without having been started through
                // invoke.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
