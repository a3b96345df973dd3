/*
 * Builds the Compose screens for a paged ride history list. RideHistoryListScreen gets a Hilt view
 * model, reads its current localizer, and passes the view model's paging flow and callbacks into
 * RideHistoryListContent. It then draws two scrims above that content. RideHistoryListContent
 * collects the flow into LazyPagingItems and hands them, with the click and retry callbacks, to
 * rideHistoryListContent inside a LazyColumn. RideHistoryItem draws one tappable row that reports
 * its ride id, and EmptyRideHistoryContent is a centred placeholder with a button that must sit in
 * a Column.
 */
package app.ui.ridehistory

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.LazyPagingItems
import app.ui.base.PreviewScrim as previewScrim
import app.ui.base.rememberString
import app.ui.base.Scrim as scrim
import app.anchored.LabeledButton
import app.anchored.TopBar
import app.ui.modifier.customClickable
import app.ui.modifier.screenPadding
import app.localization.LocalizedStrings
import app.theme.AppColors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import tormevan.app.data.ridehistory.RideHistory
import tormevan.app.ui.screens.ridehistorylist.RideHistoryListViewModel
import yoio.app.R

/**
 * Holds no state of its own, so it can be driven by any localizer, flow and callbacks. Taps,
 * retries and back presses all leave through the lambdas.
 */
@Composable
fun RideHistoryListContent(
    localizer: LocalizedStrings,
    pagingData: Flow<PagingData<RideHistory>>,
    onRetry: () -> Unit,
    onItemClick: (Int) -> Unit,
    onBackClick: () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxSize().screenPadding(),
        color = Color.White
    ) {
        Column {
            val title = localizer.rememberString("menu.ride.history")
            TopBar(
                title = title,
                onBack = onBackClick
            )
            // The item count stays 0 until the collected flow delivers its first page, and also
            // when there are no rides.
            val historyPagingItems: LazyPagingItems<RideHistory> = pagingData.collectAsLazyPagingItems()
            // Bottom inset of the navigation bar, so the last item is not hidden behind it
            val density = LocalDensity.current
            // The inset arrives in pixels and is converted with the current density. For example,
            // a 48 px inset at density 2 becomes 24.dp.
            val navigationBarHeight = with(density) {
                WindowInsets.navigationBars.getBottom(LocalDensity.current).toDp()
            }
            // While there are no items, a plain LazyListState is remembered per paging-items
            // instance. Once the count is above 0, the branch switches to rememberLazyListState,
            // whose position survives recreation. As a result, the empty phase never uses the
            // saved scroll position.
            val listState = if (historyPagingItems.itemCount == 0) remember(historyPagingItems) {
                LazyListState()
            } else rememberLazyListState()

            // The bottom content padding is the navigation bar inset plus 8.dp. With the 24.dp
            // example above, the last row ends 32.dp above the screen edge.
            LazyColumn(
                Modifier.padding(top = 8.dp),
                listState,
                PaddingValues(top = 16.dp, bottom = navigationBarHeight + 8.dp)
            ) {
                // All items, both callbacks and the localizer go to one LazyListScope builder,
                // which decides how each row and load state is drawn.
                rideHistoryListContent((
                        historyPagingItems),
                    onItemClick,
                    localizer,
                    onRetry
                )
            }
        }
    }
}

/**
 * The default view model comes from Hilt through the viewModel import alias, so previews or tests
 * can pass their own instance.
 */
@Composable
fun RideHistoryListScreen(
    viewModel: RideHistoryListViewModel = viewModel()
) {
    // collectAsState makes the screen recompose whenever the localizer flow emits. The value is
    // read again on each composition.
    val localizer = viewModel.localizerFlow.asStateFlow().collectAsState().value
    RideHistoryListContent(
        localizer = localizer,
        pagingData = viewModel.historyListFlow,
        onRetry = viewModel::onNoRidesYetButtonClick,
        onItemClick = viewModel::onRideHistoryItemClick,
        onBackClick = viewModel::onBackButtonPressed
    )
    // Both scrims are emitted after the content, so they are laid out on top of it.
    scrim(Color.Transparent, true)
    previewScrim()
}

/**
 * The ColumnScope receiver is required because the modifier uses weight(1f) to take the space left
 * by the parent column.
 */
@Composable
fun ColumnScope.EmptyRideHistoryContent(
    title: String,
    subtitle: String,
    buttonText: String,
    onButtonClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(start = 24.dp, end = 24.dp)
            .fillMaxSize()
            .weight(1f)
            .verticalScroll(rememberScrollState())
    ) {
        // This spacer and the one after the texts share the free height equally. That keeps the
        // image and texts centred and pushes the button to the bottom.
        Spacer(Modifier.weight(1f))
        Image(
            painter = painterResource(R.drawable.ic_no_history_yet),
            contentDescription = null,
            alignment = Alignment.Center
        )
        Text(
            modifier = Modifier.fillMaxWidth().padding(top = 45.dp),
            text = title,
            color = AppColors.neutralGray900,
            fontSize = 24.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.h5
        )
        Text(
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
            text = subtitle,
            color = AppColors.neutralGray900,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.h5
        )
        Spacer(Modifier.weight(1f))
        LabeledButton(
            onClick = onButtonClick,
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp, bottom = 30.dp),
            text = buttonText
        )
    }
}

/**
 * A tap sends only the ride's id to the callback, not the whole RideHistory.
 */
@Composable
fun RideHistoryItem(
    rideHistory: RideHistory,
    onItemClick: (Int) -> Unit,
) {
    // Modifier order matters here. The white background also covers the outer 8.dp margin, and the
    // clip comes after it, so the click area is rounded and inset. The inner 16.dp padding lies
    // inside that clickable area.
    Column(
        Modifier
            .background(Color.White)
            .padding(start = 8.dp, end = 8.dp)
            .clip(RoundedCornerShape(16.dp))
            .customClickable { onItemClick(rideHistory.id) }
            .padding(start = 16.dp, end = 16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.padding(top = 14.dp, bottom = 13.dp)) {
                // The row's only text is the ride id.
                Text(rideHistory.id.toString(), color = AppColors.textSecondary)
            }
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_to_right),
                contentDescription = null,
                modifier = Modifier.padding(start = 20.dp),
                alignment = Alignment.Center
            )
        }
        // The divider sits inside the clipped, clickable column, so it lines up with the row's
        // inner padding.
        Divider(color = AppColors.divider)
    }
}
