package app.areapicker

import androidx.lifecycle.viewModelScope
import jt.SubscriptionPreferences
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tormevan.app.ui.screens.subscriptions.ShowAreaLoading
import tormevan.app.ui.screens.subscriptions.SubscriptionViewModel

/** The picked-area preferences of the view model's subscription source. */
val SubscriptionViewModel.preferences: SubscriptionPreferences
    get() = subscriptionSource.preferences

/**
 * The area picker's click: stores [areaId] as the picked area ([SubscriptionAreaClickJob]), then
 * shows the plans loading ([ShowAreaLoading]) and loads the plans of that area.
 */
fun SubscriptionViewModel.onAreaSelected(areaId: Int): Job = viewModelScope.launch {
    SubscriptionAreaClickJob(this@onAreaSelected, areaId)(this)
    container.reduce { ShowAreaLoading(this) }
    loadSubscriptions(this, null)
}

