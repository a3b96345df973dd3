/*
 * Defines reusable lazy-list item bodies for loading states: a placeholder filling the list's
 * viewport, used during refresh, and a centred padded indicator, used while appending. It also
 * holds a private preview host built from preview strings, an empty paging flow and no-op
 * callbacks.
 */
package app.ui.ridehistory

import androidx.compose.foundation.layout.Arrangement

import androidx.compose.foundation.layout.Column

import androidx.compose.foundation.layout.fillMaxWidth

import androidx.compose.foundation.layout.padding

import androidx.compose.foundation.lazy.LazyItemScope

import androidx.compose.runtime.Composable

import androidx.compose.ui.Alignment

import androidx.compose.ui.Modifier

import androidx.compose.ui.unit.dp

import androidx.paging.PagingData

import app.anchored.LoadingIndicator

import app.anchored.LoadingPlaceholder

import app.localization.previewLocalizedStrings

import kotlinx.coroutines.flow.flow

import tormevan.app.data.ridehistory.RideHistory

/**
 * fillParentMaxSize makes the placeholder take the whole visible list area, so it stands in for an
 * empty screen.
 */
internal val loadingItemContent: @Composable LazyItemScope.() -> Unit = {
    Column(modifier = Modifier.fillParentMaxSize()) {
        LoadingPlaceholder()
    }
}

internal val loadingColumnContent: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LoadingIndicator()
    }
}

private val previewHost: @Composable () -> Unit = {
    RideHistoryListContent(
        previewLocalizedStrings,
        flow { emit(PagingData.empty<RideHistory>()) },
        NoOpAction,
        IgnoreIntLambda,
        NoOpCallback,
    )
}
