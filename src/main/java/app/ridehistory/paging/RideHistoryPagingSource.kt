/*
 * Pages ride history for Jetpack Paging by Int page number, starting at 0, and delegates each
 * fetch to loadPage.
 */
package app.ridehistory.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import tormevan.app.data.ridehistory.RideHistory
import tormevan.app.data.ridehistory.RideHistoryListResponse

class RideHistoryPagingSource(
    val loadPage: suspend (Int) -> RideHistoryListResponse
) : PagingSource<Int, RideHistory>() {

    override fun getRefreshKey(state: PagingState<Int, RideHistory>): Int? {
        return state.anchorPosition?.let {
            // If the closest page has prevKey 2, the refresh key is 3. Page 0 has no prevKey, so
            // its nextKey of 1 minus 1 gives 0.
            state.closestPageToPosition(it)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(it)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RideHistory> {
        // A null key, as on the first load, means page 0.
        val page = params.key ?: 0
        val response = loadPage(page)

        return LoadResult.Page(
            data = response.items,
            prevKey = if (page == 0) null else page - 1,
            nextKey = if (response.pagination.hasNext) page + 1 else null,
        )
    }
}
