/*
 * Builds a deferred strings fetch that always passes false for refresh.
 */
package com.ixrevan.sns.core.data.source.dynamic

internal fun DataRepositoryImpl.stringsAsResultBlock(): suspend () -> ApiResult<DynamicData.Strings> = {
    stringsSource.fetch(false)
}
