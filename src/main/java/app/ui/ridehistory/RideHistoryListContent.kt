/*
 * Fills a lazy list from paged ride histories: one row per item slot, then extra rows chosen by
 * load state, namely a full-size empty placeholder or loading placeholder for refresh and a small
 * spinner while appending further pages. Because it is a Function1<LazyListScope, Unit>, an
 * instance can be passed directly as lazy-list content.
 */
package app.ui.ridehistory

import androidx.compose.foundation.layout.Column

import androidx.compose.foundation.lazy.LazyListScope

import androidx.compose.ui.Modifier

import androidx.paging.LoadState

import androidx.paging.compose.LazyPagingItems

import app.localization.LocalizedStrings

import app.ui.base.rememberString

import tormevan.app.data.ridehistory.RideHistory

class RideHistoryListContent(
    private val pagingItems: LazyPagingItems<RideHistory>,
    private val onItemClick: (Int) -> Unit,
    private val onRetry: () -> Unit,
    private val localizer: LocalizedStrings,
) : Function1<LazyListScope, Unit> {
    override operator fun invoke(scope: LazyListScope): Unit {
        // Slots are counted with itemCount; an index whose page is not loaded yet yields null and
        // that slot renders nothing. Reading pagingItems[index] also lets paging fetch nearby
        // pages.
        scope.items(count = pagingItems.itemCount) { index ->
            val history = pagingItems[index] ?: return@items
            RideHistoryItem(
                rideHistory = history,
                onItemClick = onItemClick,
            )
        }
        when (pagingItems.loadState.refresh) {
            // Finished loading without any rides: show the empty placeholder
            is LoadState.NotLoading -> if (pagingItems.itemCount == 0) scope.item {
                Column(modifier = Modifier.fillParentMaxSize()) {
                    EmptyRideHistoryContent(
                        title = rememberString(localizer, "history.placeholder.title"),
                        subtitle = rememberString(localizer, "history.placeholder.subtitle"),
                        buttonText = rememberString(localizer, "history.placeholder.button"),
                        onButtonClick = onRetry,
                    )
                }
            }
            is LoadState.Loading -> scope.item(
                content = loadingItemContent,
            )
            is LoadState.Error -> Unit
        }
        // Append state is checked separately from refresh; an error in either state adds no row
        // here.
        when (pagingItems.loadState.append) {
            is LoadState.NotLoading -> Unit
            is LoadState.Loading -> scope.item(
                content = loadingColumnContent,
            )
            is LoadState.Error -> Unit
        }
    }
}
