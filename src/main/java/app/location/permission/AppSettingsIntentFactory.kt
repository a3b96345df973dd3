/*
 * Builds, for any Context, an Intent that opens the system app-details settings screen for that
 * context's own package.
 */
package app.location.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

internal object AppSettingsIntentFactory : (Context) -> Intent {
    override fun invoke(context: Context) = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.parse("package:${context.packageName}")
    )
}
