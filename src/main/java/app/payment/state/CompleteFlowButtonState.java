/*
 * Maps one set of inputs (flow state, processing flag, optional amount, optional selection,
 * optional upstream button state) to the complete-flow primary button state, or null. Each invoke
 * call makes a fresh instance bound to the same PrimaryButtonUiStateMapper, copies the inputs into
 * its fields and runs invokeSuspend at once. invokeSuspend takes the label sources and onClick
 * from that mapper.
 */
package app.payment.state;

import android.content.Context;
import android.content.res.Resources;

import com.stripe.android.paymentsheet.ui.PrimaryButton;

import fm.f0_2;

import fr.r_2;

import java.util.Locale;

import rq.y_2;

@yq.e_2(c = "com.stripe.android.paymentsheet.viewmodels.PrimaryButtonUiStateMapper$forCompleteFlow$1", f = "PrimaryButtonUiStateMapper.kt", l = {}, m = "invokeSuspend")
public final class CompleteFlowButtonState extends yq.i_2 implements r_2 {
    public kn.a_2 amount;
    public nm.a_2 flowState;
    public boolean isProcessing;
    public final PrimaryButtonUiStateMapper mapper;
    public PrimaryButton.b_2 buttonState;
    public mm.a_2 selection;

    // The 6 passed to the superclass is the arity of invoke: five inputs plus the continuation.
    public CompleteFlowButtonState(PrimaryButtonUiStateMapper primaryButtonUiStateMapper, wq.d_2<? super CompleteFlowButtonState> continuation) {
        super(6, (wq.d_2) continuation);
        this.mapper = primaryButtonUiStateMapper;
    }

    @Override
    public final Object invoke(Object flowStateValue, Object processingValue, Object amountValue, Object selectionValue, Object buttonStateValue, Object continuationValue) {
        nm.a_2 flowState = (nm.a_2) flowStateValue;
        boolean booleanValue = (Boolean) processingValue;
        kn.a_2 amount = (kn.a_2) amountValue;
        mm.a_2 selection = (mm.a_2) selectionValue;
        PrimaryButton.b_2 buttonState = (PrimaryButton.b_2) buttonStateValue;
        wq.d_2 continuation = (wq.d_2) continuationValue;
        CompleteFlowButtonState completeFlowButtonState = new CompleteFlowButtonState(this.mapper, continuation);
        completeFlowButtonState.flowState = flowState;
        completeFlowButtonState.isProcessing = booleanValue;
        completeFlowButtonState.amount = amount;
        completeFlowButtonState.selection = selection;
        completeFlowButtonState.buttonState = buttonState;
        return completeFlowButtonState.invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        xq.a_2 suspended = xq.a_2.COROUTINE_SUSPENDED;
        unnamed.e_2.D(obj);
        nm.a_2 flowState = this.flowState;
        boolean isProcessing = this.isProcessing;
        kn.a_2 amount = this.amount;
        mm.a_2 selection = this.selection;
        PrimaryButton.b_2 buttonState = this.buttonState;
        // An upstream button state, when present, wins and is returned unchanged, so the label,
        // the enabled flag and the flowState check below are all skipped.
        if (buttonState == null) {
            PrimaryButtonUiStateMapper primaryButtonUiStateMapper = this.mapper;
            f0_2 config = primaryButtonUiStateMapper.config;
            String str = config != null ? config.j : null;
            String string;
            // A label from config overrides both built-in labels.
            if (str != null) {
                string = config.j;
            } else {
                boolean isPaymentFlow = primaryButtonUiStateMapper.isPaymentFlow;
                Context context = primaryButtonUiStateMapper.context;
                if (isPaymentFlow) {
                    string = context.getString(yoio.app.R.string.stripe_paymentsheet_pay_button_label);
                    // With an amount, the pay label is replaced by one that embeds the amount
                    // formatted by xn.a_2.a for the default locale. Without one, the plain pay
                    // label stays.
                    if (amount != null) {
                        Resources resources = context.getResources();
                        Locale locale = Locale.getDefault();
                        Object[] formatArgs = new Object[]{xn.a_2.a(amount.a, amount.b, locale)};
                        string = resources.getString(yoio.app.R.string.stripe_pay_button_amount, formatArgs);
                    }
                } else {
                    string = context.getString(yoio.app.R.string.stripe_setup_button_label);
                }
            }
            // The third argument is true only when isProcessing is true and a selection exists.
            // The fourth is true here, while the custom flow passes false.
            buttonState = new PrimaryButton.b_2(string, primaryButtonUiStateMapper.onClick, isProcessing && selection != null, true);
            // Even a fully built state becomes null when flowState.a() is false.
            if (!flowState.a()) {
                buttonState = null;
            }
        }
        return buttonState;
    }
}
