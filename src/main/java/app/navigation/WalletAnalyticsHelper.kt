package app.navigation

import timber.log.Timber

/** Records wallet events of a flow (the app has no analytics backend in this build: they go to the log). */
class WalletAnalyticsHelper {
    fun trackWallet(flow: String, message: String?, amount: Long?, currency: String?) {
        Timber.i("wallet event: flow=%s message=%s amount=%s currency=%s", flow, message, amount, currency)
    }
}
