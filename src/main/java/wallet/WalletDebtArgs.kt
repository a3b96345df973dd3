package wallet

import kotlinx.coroutines.channels.SendChannel
import tormevan.app.ui.screens.wallet.WalletArgs

/** The flow the wallet was opened for, handed on to the payment method screen. */
internal val WalletArgs.origin: String get() = controlFlow

/** The wallet's route JSON carries no jump to a clean order, so a paid debt does not jump. */
internal val WalletArgs.mustJumpToCleanOrderOnSuccess: Boolean get() = false

/** The Stripe manager's events are a channel: emitting is sending. */
internal suspend fun <T> SendChannel<T>.emit(value: T) = send(value)
