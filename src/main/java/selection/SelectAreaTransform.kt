package selection

import androidx.datastore.preferences.core.MutablePreferences
import jt.SubscriptionPreferences
import kotlin.coroutines.Continuation

/**
 * The preferences edit that stores the subscription area the rider picked ([areaId]).
 * The continuation argument is not used (always null).
 */
class SelectAreaTransform(private val areaId: Int, @Suppress("UNUSED_PARAMETER") cont: Continuation<*>?) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[SubscriptionPreferences.SELECTED_AREA_ID] = areaId
    }
}
