/*
 * Starts the rental calendar view model inside the coroutine scope its container supplies. create
 * stores that scope in receiver, and invoke chains create with invokeSuspend. invokeSuspend reads
 * the current state once and launches an item loader only when the state's item list is empty.
 * When items are already present, it does nothing further.
 */
package tormevan.app.ui.screens.rentalcalendar;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Runs in the view model's scope when its container is created.
@DebugMetadata(c = "tormevan.app.ui.screens.rentalcalendar.CalendarViewModel$container$1$1", f = "CalendarViewModel.kt", l = {}, m = "invokeSuspend")
public final class CalendarStartup extends SuspendLambda implements Function2<Object, Object, Object> {
    // Stays null until create sets it, and it is read only by invokeSuspend.
    public Object receiver;
    public final CalendarViewModel viewModel;

    public CalendarStartup(CalendarViewModel calendarViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = calendarViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CalendarStartup calendarStartup = new CalendarStartup(this.viewModel, continuation);
        // Required because invokeSuspend casts this field to get the scope it launches into.
        calendarStartup.receiver = obj;
        return calendarStartup;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CalendarStartup) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.receiver;
        CalendarViewModel calendarViewModel = this.viewModel;
        // Only loads when the state holds no items yet.
        if (((CalendarViewModel.State) calendarViewModel.getStateFlow().getValue()).items.isEmpty()) {
            // For example, a state with zero items starts one loader, while a state holding three
            // items launches nothing and the block returns at once. The loader is given only the
            // view model, yet it still runs in this scope and is cancelled with it.
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CalendarItemsLoader(calendarViewModel, null));
        }
        return Unit.INSTANCE;
    }
}
