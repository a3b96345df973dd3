package tormevan.app.ui.screens.paymentmethod;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Route argument of the payment method screen (as JSON): the flow or customer it was opened for,
 * the balance to pay (null: none), whether cards may be added, whether the screen returns once
 * paid, and whether a successful payment jumps on to a clean order.
 */
public final class PaymentMethodArgs {
    public final String origin;
    public final Long newUserBalance;
    public final boolean canAddCard;
    public final boolean returnAfterPayment;
    public final boolean mustJumpToCleanOrderOnSuccess;

    public PaymentMethodArgs(String origin, Long newUserBalance, boolean canAddCard, boolean returnAfterPayment,
            boolean mustJumpToCleanOrderOnSuccess) {
        this.origin = origin;
        this.newUserBalance = newUserBalance;
        this.canAddCard = canAddCard;
        this.returnAfterPayment = returnAfterPayment;
        this.mustJumpToCleanOrderOnSuccess = mustJumpToCleanOrderOnSuccess;
    }

    /** The default-argument form: bits 1-4 of mask leave the balance (null) and the flags (true, true, false) at their defaults. */
    public PaymentMethodArgs(String origin, Long newUserBalance, boolean canAddCard, boolean returnAfterPayment,
            boolean mustJumpToCleanOrderOnSuccess, int mask, DefaultConstructorMarker marker) {
        this(origin, (mask & 2) != 0 ? null : newUserBalance, (mask & 4) != 0 || canAddCard,
                (mask & 8) != 0 || returnAfterPayment, (mask & 16) == 0 && mustJumpToCleanOrderOnSuccess);
    }

    public String getOrigin() {
        return origin;
    }

    public String getCustomerId() {
        return origin;
    }

    public Long getNewUserBalance() {
        return newUserBalance;
    }

    public boolean getMustJumpToCleanOrderOnSuccess() {
        return mustJumpToCleanOrderOnSuccess;
    }
}
