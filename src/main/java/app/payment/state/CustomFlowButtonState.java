package app.payment.state;

import com.stripe.android.paymentsheet.PaymentSheet;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;

import com.stripe.android.paymentsheet.ui.PrimaryButton;

@DebugMetadata(c = "com.stripe.android.paymentsheet.viewmodels.PrimaryButtonUiStateMapper$forCustomFlow$1", f = "PrimaryButtonUiStateMapper.kt", l = {}, m = "invokeSuspend")
public final class CustomFlowButtonState extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    public nm.a_2 flowState;
    public boolean isProcessing;
    public final PrimaryButtonUiStateMapper mapper;
    public PrimaryButton.b_2 buttonState;
    public mm.a_2 selection;

    public CustomFlowButtonState(PrimaryButtonUiStateMapper primaryButtonUiStateMapper, Continuation<? super CustomFlowButtonState> continuation) {
        // The arity is 5: four input values plus the continuation.
        super(5, (Continuation) continuation);
        this.mapper = primaryButtonUiStateMapper;
    }

    @Override
    public final Object invoke(Object flowStateValue, Object processingValue, Object selectionValue, Object buttonStateValue, Object continuationValue) {
        nm.a_2 flowState = (nm.a_2) flowStateValue;
        boolean booleanValue = (Boolean) processingValue;
        mm.a_2 selection = (mm.a_2) selectionValue;
        PrimaryButton.b_2 buttonState = (PrimaryButton.b_2) buttonStateValue;
        Continuation continuation = (Continuation) continuationValue;
        CustomFlowButtonState customFlowButtonState = new CustomFlowButtonState(this.mapper, continuation);
        customFlowButtonState.flowState = flowState;
        customFlowButtonState.isProcessing = booleanValue;
        customFlowButtonState.selection = selection;
        customFlowButtonState.buttonState = buttonState;
        return customFlowButtonState.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        nm.a_2 flowState = this.flowState;
        boolean isProcessing = this.isProcessing;
        mm.a_2 selection = this.selection;
        PrimaryButton.b_2 buttonState = this.buttonState;
        // A non-null incoming button state passes through untouched.
        if (buttonState == null) {
            boolean isEnabled = isProcessing && selection != null;
            PrimaryButtonUiStateMapper primaryButtonUiStateMapper = this.mapper;
            PaymentSheet.Configuration config = primaryButtonUiStateMapper.config;
            // config.primaryButtonLabel overrides the label. Otherwise the continue label is used,
            // with no amount formatting.
            String label = config != null ? config.getPrimaryButtonLabel() : null;
            if (label == null) {
                label = primaryButtonUiStateMapper.context.getString(yoio.app.R.string.stripe_continue_button_label);
            }
            buttonState = new PrimaryButton.b_2(label, primaryButtonUiStateMapper.onClick, isEnabled, false);
            // Returns null only when flowState.c() is false and no selection exists for which a()
            // holds. Either one of those conditions alone keeps the state.
            if ((!flowState.c() && (selection == null || !selection.a())) == true) {
                buttonState = null;
            }
        }
        return buttonState;
    }
}
