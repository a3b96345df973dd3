/*
 * Holds the fields that CompleteFlowButtonState and CustomFlowButtonState read: context, config,
 * isPaymentFlow and onClick. It also keeps five flows whose element types match those classes'
 * inputs.
 */
package app.payment.state;

import android.app.Application;
import android.content.Context;

import com.stripe.android.paymentsheet.ui.PrimaryButton;

import fm.f0_2;

import rq.y_2;

import tr.c2_2;
import tr.p1_2;

public final class PrimaryButtonUiStateMapper {
    public final Context context;
    /**
     * May be null, in which case both button mappers fall back to built-in string resources.
     */
    public final f0_2 config;
    public final tr.g_2<nm.a_2> flowStateFlow;
    /**
     * Chooses between the pay label and the setup label, and only in the complete flow.
     */
    public final boolean isPaymentFlow;
    public final fr.a_2<y_2> onClick;
    public final tr.g_2<Boolean> processingFlow;
    public final tr.g_2<kn.a_2> amountFlow;
    public final tr.g_2<mm.a_2> selectionFlow;
    public final tr.g_2<PrimaryButton.b_2> buttonStateFlow;

    public PrimaryButtonUiStateMapper(Application context, f0_2 config, boolean isPaymentFlow, p1_2 flowStateFlow, p1_2 processingFlow, c2_2 amountFlow, p1_2 selectionFlow, c2_2 buttonStateFlow, fr.a_2 onClick) {
        this.context = context;
        this.config = config;
        this.isPaymentFlow = isPaymentFlow;
        this.flowStateFlow = flowStateFlow;
        this.processingFlow = processingFlow;
        this.amountFlow = amountFlow;
        this.selectionFlow = selectionFlow;
        this.buttonStateFlow = buttonStateFlow;
        this.onClick = onClick;
    }
}
