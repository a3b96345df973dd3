/*
 * Builds a coroutine block that asks featureFlagSource to fetch every feature flag.
 */
package com.ixrevan.sns.core.data.source.dynamic

import kotlinx.coroutines.CoroutineScope

internal fun DataRepositoryImpl.featureFlagsFetchAllBlock(): suspend CoroutineScope.() -> Unit = {
    featureFlagSource.fetchAll()
}
