/*
 * Builds a deferred feature-flag fetch that always passes false for refresh.
 */
package com.ixrevan.sns.core.data.source.dynamic

internal fun DataRepositoryImpl.featureFlagsAsResultBlock(): suspend () -> ApiResult<DynamicData.FeatureFlags> = {
    featureFlagSource.fetch(false)
}
