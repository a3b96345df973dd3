package app.payment.state;

import com.stripe.android.paymentsheet.PaymentSheet;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import android.app.Application;
import android.content.Context;

import com.stripe.android.paymentsheet.ui.PrimaryButton;

/**
 * Holds the context, config, isPaymentFlow and onClick that both button-state combiners read when
 * they build a state.
 */
public final class PrimaryButtonUiStateMapper {
    public final Context context;
    public final PaymentSheet.Configuration config;
    public final Flow<nm.a_2> flowStateFlow;
    public final boolean isPaymentFlow;
    public final Function0<Unit> onClick;
    public final Flow<Boolean> processingFlow;
    public final Flow<kn.a_2> amountFlow;
    public final Flow<mm.a_2> selectionFlow;
    public final Flow<PrimaryButton.b_2> buttonStateFlow;

    public PrimaryButtonUiStateMapper(Application context, PaymentSheet.Configuration config, boolean isPaymentFlow, StateFlow flowStateFlow, StateFlow processingFlow, MutableStateFlow amountFlow, StateFlow selectionFlow, MutableStateFlow buttonStateFlow, Function0 onClick) {
        this.context = context;
        // config may be null. The combiners then fall back to string resources for the label.
        this.config = config;
        // This selects the pay label over the setup label, and it is used in the complete flow
        // only.
        this.isPaymentFlow = isPaymentFlow;
        this.flowStateFlow = flowStateFlow;
        this.processingFlow = processingFlow;
        this.amountFlow = amountFlow;
        this.selectionFlow = selectionFlow;
        this.buttonStateFlow = buttonStateFlow;
        this.onClick = onClick;
    }
}
