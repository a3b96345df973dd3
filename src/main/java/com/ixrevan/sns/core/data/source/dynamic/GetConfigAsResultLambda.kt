/*
 * Builds a deferred config fetch; the refresh value is fixed when the block is created.
 */
package com.ixrevan.sns.core.data.source.dynamic

import com.ixrevan.sns.core.data.model.Config

internal fun DataRepositoryImpl.configAsResultBlock(refresh: Boolean): suspend () -> ApiResult<Config> = {
    configSource.fetch(refresh)
}
