/*
 * Handles a failure by ignoring both the exception and the context and sending one fixed toast
 * through the router's web navigator.
 */
package app.navigation

import android.content.Context
import app.ui3.ToastData

class BrowserNotFoundHandler(private val errorSink: WebPaymentRouter) : (Exception, Context) -> Unit {
    override fun invoke(exception: Exception, context: Context) {
        val webError = ToastData("No web browser found, install or enable it.")
        errorSink.webNavigator.sendEvent(webError)
    }
}
