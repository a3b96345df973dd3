/*
 * Starts the tutorial view model without using the scope passed to invoke. All of its work goes
 * into the view model's own viewModelScope instead. It asks the request dispatcher for tutorials,
 * with a continuation, a result handler and a retry handler, only while no dialog state is set. It
 * then always launches a block that produces the tutorial steps.
 */
package tormevan.app.ui.screens.tutorial;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import requests.RequestLauncher;

import tutorialtasks.GetTutorialsContinuation;

import app.tutorial.compose.GetTutorialsRetryHandler;

// Runs when the view model's container is created.
@DebugMetadata(c = "tormevan.app.ui.screens.tutorial.TutorialViewModel$container$1$1", f = "TutorialViewModel.kt", l = {}, m = "invokeSuspend")
public final class TutorialStartup extends SuspendLambda implements Function2<Object, Object, Object> {
    // No receiver field exists because the scope argument is never used.
    public final TutorialViewModel viewModel;

    public TutorialStartup(TutorialViewModel tutorialViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = tutorialViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope passed in is discarded, and only the view model is carried over to the new
        // instance.
        return new TutorialStartup(this.viewModel, continuation);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((TutorialStartup) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        TutorialViewModel tutorialViewModel = this.viewModel;
        // Requests the tutorials only while no dialog state is set.
        if (tutorialViewModel.dialogState.getValue() == null) {
            // viewModelScope is cancelled when the view model is cleared, so the request follows
            // the view model's lifetime rather than the container's scope.
            CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(tutorialViewModel);
            // Passes three blocks built from the view model, and only the retry handler also
            // receives the scope. The second and last arguments are null.
            tutorialViewModel.dispatcher.launchRequest(scope, null, new GetTutorialsContinuation(tutorialViewModel, null), new GetTutorialsResultHandler(tutorialViewModel, null), new GetTutorialsRetryHandler(tutorialViewModel, scope, null), null);
        }
        // Runs whatever the dialog state is. For example, with a dialog state set, no request is
        // made but the steps block is still launched.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(tutorialViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ProduceTutorialStepsContinuation(tutorialViewModel, null));
        return Unit.INSTANCE;
    }
}
