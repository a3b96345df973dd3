/*
 * Handles the response to a web payment request for the wallet. When the response url is null or
 * empty, it opens the web payment flow with the response id, the stored return url and the
 * save-card flag. It then moves the mode back to the base mode of its pair inside a nested mutable
 * snapshot. Any other url is handed to the view model's error handling.
 */
package tormevan.app.ui.screens.wallet;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import tormevan.app.data.payment.custombaseurl.PaymentRequestResponse;

import app.navigation.WebPaymentRouter;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotKt;

@DebugMetadata(c = "tormevan.app.ui.screens.wallet.WalletViewModel$requestWebPayment$2", f = "WalletViewModel.kt", l = {}, m = "invokeSuspend")
public final class WalletWebPaymentHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the PaymentRequestResponse given to create; invokeSuspend casts it back, so it must be
    // set before the body runs.
    public Object response;
    public final WalletViewModel viewModel;
    // Passed unchanged to each new instance in create and on to the web payment router.
    public final String returnUrl;

    public WalletWebPaymentHandler(WalletViewModel walletViewModel, String str, Continuation<? super WalletWebPaymentHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = walletViewModel;
        this.returnUrl = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        WalletWebPaymentHandler webPaymentHandler = new WalletWebPaymentHandler(this.viewModel, this.returnUrl, (Continuation) continuation);
        webPaymentHandler.response = obj;
        return (Continuation) webPaymentHandler;
    }

    @Override
    public final Object invoke(Object value, Object obj) {
        // The value must be a PaymentRequestResponse, otherwise the cast throws.
        return ((WalletWebPaymentHandler) (Object) create((PaymentRequestResponse) value, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PaymentRequestResponse paymentResponse = (PaymentRequestResponse) this.response;

        String url = paymentResponse.url;
        // i is 1 when the url is null or empty and 0 otherwise; for example, a url of length 0
        // leaves i at 1 and takes the web payment branch.
        int i = 1;
        if (url != null && url.length() != 0) {
            i = 0;
        }

        WalletViewModel viewModel = this.viewModel;
        if (i != 0) {
            WebPaymentRouter webPaymentRouter = viewModel.webPaymentRouter;
            // The wallet route is passed as the back route only when the arguments ask for a
            // pop-up after success; otherwise null is passed.
            String backRoute = viewModel.args.getAfterSuccessPopUp() ? "walletRoute/{argumentPlaceholder}" : null;

            // Routing happens before the mode change and outside the snapshot, so it is not undone
            // if applying the snapshot fails.
            webPaymentRouter.navigateToWebPayment(paymentResponse.id, this.returnUrl, backRoute, paymentResponse.saveCard);

            Snapshot snapshot = SnapshotKt.currentSnapshot();
            MutableSnapshot mutableSnapshot = snapshot instanceof MutableSnapshot ? (MutableSnapshot) snapshot : null;
            MutableSnapshot mutableSnapshot2 = mutableSnapshot == null ? null : mutableSnapshot.takeNestedMutableSnapshot(null, null);
            if (mutableSnapshot2 == null) {
                throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
            }
            try {
                Snapshot previous = mutableSnapshot2.makeCurrent();
                try {
                    // Each mode and its follow-up state fall back to the base mode of that pair
                    WalletViewModel.WalletMode mode;
                    // Mapping by ordinal ties this switch to the declaration order of WalletMode:
                    // ordinal 4 yields AddEditCard and ordinal 11 yields PayRequiredAmount, while
                    // any ordinal above 11 throws NoWhenBranchMatchedException.
                    switch (viewModel.currentMode().ordinal()) {
                        case 0:
                            mode = WalletViewModel.WalletMode.None;
                            break;
                        case 1:
                        case 2:
                            mode = WalletViewModel.WalletMode.Debt;
                            break;
                        case 3:
                        case 4:
                            mode = WalletViewModel.WalletMode.AddEditCard;
                            break;
                        case 5:
                        case 6:
                            mode = WalletViewModel.WalletMode.PromoAddCard;
                            break;
                        case 7:
                        case 8:
                            mode = WalletViewModel.WalletMode.AutoTopUp;
                            break;
                        case 9:
                        case 10:
                            mode = WalletViewModel.WalletMode.TopUp;
                            break;
                        case 11:
                            mode = WalletViewModel.WalletMode.PayRequiredAmount;
                            break;
                        default:
                            throw new kotlin.NoWhenBranchMatchedException();
                    }
                    
                    viewModel.setMode(mode);
                } finally {
                    mutableSnapshot2.restoreCurrent(previous);
                }
                // check() throws if the nested snapshot cannot be applied, and the finally still
                // disposes it.
                mutableSnapshot2.apply().check();
            } finally {
                mutableSnapshot2.dispose();
            }
        } else {
            // Reached when the url is non-empty; the url itself is passed to handleError along
            // with the view model.
            WalletViewModel.handleError(paymentResponse.url, viewModel);
        }
        return Unit.INSTANCE;
    }
}
