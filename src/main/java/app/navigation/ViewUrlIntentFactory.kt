/*
 * Builds a new VIEW intent for the stored URL on every call; the given context is not used.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

class ViewUrlIntentFactory(private val url: String) : (Context) -> Intent {
    override fun invoke(context: Context): Intent {
        return Intent("android.intent.action.VIEW", Uri.parse(url))
    }
}
