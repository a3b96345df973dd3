/*
 * Custom-flow counterpart of CompleteFlowButtonState. It maps flow state, processing flag,
 * optional selection and optional upstream button state to a primary button state or null. There
 * is no amount input, so invoke has arity 5.
 */
package app.payment.state;

import com.stripe.android.paymentsheet.ui.PrimaryButton;

import fm.f0_2;

import fr.q_2;

import rq.y_2;

@yq.e_2(c = "com.stripe.android.paymentsheet.viewmodels.PrimaryButtonUiStateMapper$forCustomFlow$1", f = "PrimaryButtonUiStateMapper.kt", l = {}, m = "invokeSuspend")
public final class CustomFlowButtonState extends yq.i_2 implements q_2 {
    public nm.a_2 flowState;
    public boolean isProcessing;
    public final PrimaryButtonUiStateMapper mapper;
    public PrimaryButton.b_2 buttonState;
    public mm.a_2 selection;

    public CustomFlowButtonState(PrimaryButtonUiStateMapper primaryButtonUiStateMapper, wq.d_2<? super CustomFlowButtonState> continuation) {
        super(5, (wq.d_2) continuation);
        this.mapper = primaryButtonUiStateMapper;
    }

    @Override
    public final Object invoke(Object flowStateValue, Object processingValue, Object selectionValue, Object buttonStateValue, Object continuationValue) {
        nm.a_2 flowState = (nm.a_2) flowStateValue;
        boolean booleanValue = (Boolean) processingValue;
        mm.a_2 selection = (mm.a_2) selectionValue;
        PrimaryButton.b_2 buttonState = (PrimaryButton.b_2) buttonStateValue;
        wq.d_2 continuation = (wq.d_2) continuationValue;
        CustomFlowButtonState customFlowButtonState = new CustomFlowButtonState(this.mapper, continuation);
        customFlowButtonState.flowState = flowState;
        customFlowButtonState.isProcessing = booleanValue;
        customFlowButtonState.selection = selection;
        customFlowButtonState.buttonState = buttonState;
        return customFlowButtonState.invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        xq.a_2 suspended = xq.a_2.COROUTINE_SUSPENDED;
        unnamed.e_2.D(obj);
        nm.a_2 flowState = this.flowState;
        boolean isProcessing = this.isProcessing;
        mm.a_2 selection = this.selection;
        PrimaryButton.b_2 buttonState = this.buttonState;
        // An upstream button state is returned unchanged.
        if (buttonState == null) {
            // isEnabled needs both isProcessing true and a non-null selection.
            boolean isEnabled = isProcessing && selection != null;
            PrimaryButtonUiStateMapper primaryButtonUiStateMapper = this.mapper;
            f0_2 config = primaryButtonUiStateMapper.config;
            String label = config != null ? config.j : null;
            // Without a config label the continue label is used; isPaymentFlow is not consulted
            // here.
            if (label == null) {
                label = primaryButtonUiStateMapper.context.getString(yoio.app.R.string.stripe_continue_button_label);
            }
            // Unlike the complete flow, the fourth argument is false.
            buttonState = new PrimaryButton.b_2(label, primaryButtonUiStateMapper.onClick, isEnabled, false);
            // The state drops to null only when flowState.c() is false and there is either no
            // selection or selection.a() is false. Example: c() false with a selection whose a()
            // is true keeps the button, while c() false with a null selection gives null.
            if ((!flowState.c() && (selection == null || !selection.a())) == true) {
                buttonState = null;
            }
        }
        return buttonState;
    }
}
