/*
 * A vertical snapping picker built on a LazyColumn of itemCount rows, each drawn by content. The
 * list is padded top and bottom so that the first and last items can reach the middle of
 * visibleCount rows. A snap fling behaviour makes flings settle on an item. onValueChange receives
 * firstVisibleItemIndex whenever scrolling stops.
 */
package app.anchored

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.SnapOffsets
import dev.chrisbanes.snapper.rememberLazyListSnapperLayoutInfo

@OptIn(ExperimentalFoundationApi::class, ExperimentalSnapperApi::class)
@Composable
fun WheelPicker(
    modifier: Modifier = Modifier,
    initialIndex: Int = 0,
    itemCount: Int,
    visibleCount: Int,
    onValueChange: (Int) -> Unit = NoOpIntListener,
    wrap: Boolean,
    content: @Composable LazyItemScope.(Int) -> Unit,
) {
    // The list starts with initialIndex as the first visible item. Because items begin below the
    // top padding, that item appears in the middle row.
    val state = rememberLazyListState(initialIndex)
    val snapLayoutInfo = rememberLazyListSnapperLayoutInfo(
        lazyListState = state,
        snapOffsetForItem = SnapOffsets.Center,
    )

    val isScrolling = state.isScrollInProgress

    // Reports the settled item once scrolling stops
    LaunchedEffect(isScrolling, itemCount) {
        // Keyed on isScrolling and itemCount, so this also fires on first composition and whenever
        // itemCount changes. Each time it reports firstVisibleItemIndex, the item sitting just
        // below the top padding.
        if (!isScrolling) onValueChange(state.firstVisibleItemIndex)
    }

    BoxWithConstraints(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // For example, with a maxHeight of 250dp and visibleCount 5, the padding is 50dp × 2 =
        // 100dp on each side, which leaves one 50dp row in the middle. With visibleCount 4,
        // integer division gives (4-1)/2 = 1 row of padding.
        val size = maxHeight
        // Pads so that the middle row of the visible rows lines up with the first item
        val padding = PaddingValues(
            vertical = size / visibleCount * ((visibleCount - 1) / 2)
        )

        // The fling is tied to the same state, so flings end snapped to an item rather than
        // stopping partway through a row.
        val flingBehavior = rememberSnapFlingBehavior(lazyListState = state)

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = state,
            contentPadding = padding,
            reverseLayout = false,
            flingBehavior = flingBehavior,
        ) {
            items(itemCount) { index ->
                content(index)
            }
        }
    }
}
