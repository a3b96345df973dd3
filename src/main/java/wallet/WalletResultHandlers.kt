package wallet

import app.ui.webpayment.WebPaymentResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import tormevan.app.ui.screens.wallet.WalletViewModel
import tv.PaymentSuccessResult

/** Hands each wallet answer to [WalletViewModel.onResponse] (the card's last digits). */
class WalletStateCollector(
    private val viewModel: WalletViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.walletResponse.filterNotNull().collect { viewModel.onResponse(it) }
}

/** The payment-success dialog closed over the wallet: the wallet and the rider's balance are asked again. */
class PaymentSuccessHandler(
    private val viewModel: WalletViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (PaymentSuccessResult) -> Unit {
    override suspend fun invoke(result: PaymentSuccessResult) {
        viewModel.refresher.refresh()
        runCatching { viewModel.repositoryHolder.fetchUser() }
    }
}

/** A card the web payment added: the wallet is asked again. */
class WebPaymentCardAddedHandler(
    private val viewModel: WalletViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (WebPaymentResult) -> Unit {
    override suspend fun invoke(result: WebPaymentResult) = viewModel.refresher.refresh()
}
