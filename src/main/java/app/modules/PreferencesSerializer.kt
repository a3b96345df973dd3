package app.modules

import android.content.Context
import java.io.File

/**
 * The file of the app preferences DataStore: filesDir/datastore/app_preferences.preferences_pb.
 */
class PreferencesSerializer(private val context: Context) : () -> File {
    override fun invoke(): File = File(context.filesDir, "datastore/app_preferences.preferences_pb")
}
