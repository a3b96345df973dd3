package jt

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The subscription area the rider picked, kept in the app's preferences [store]
 * (selection.SelectAreaTransform writes it).
 */
class SubscriptionPreferences(val store: DataStore<Preferences>) {
    val selectedAreaId: Flow<Int?> = store.data.map { it[SELECTED_AREA_ID] }

    companion object {
        val SELECTED_AREA_ID = intPreferencesKey("subscriptionAreaId")
    }
}
