package app.ui.ridehistory

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems
import app.localization.LocalizedStrings
import tormevan.app.data.ridehistory.RideHistory

/** Adds the ride rows, the empty state and the loading rows of [items] (see [RideHistoryListContent]). */
fun LazyListScope.rideHistoryListContent(
    items: LazyPagingItems<RideHistory>,
    onItemClick: (Int) -> Unit,
    localizer: LocalizedStrings,
    onRetry: () -> Unit,
) = RideHistoryListContent(items, onItemClick, onRetry, localizer).invoke(this)
