/*
 * Turns a stream of preference snapshots into a stream of booleans. Collecting it collects the
 * source through a wrapper that forwards one flag per snapshot.
 */
package locationrationale

import core.data.apppreferences.AppPreferencesSnapshot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each preferences snapshot to its never-ask-again location permission flag. */
class NeverAskAgainFlow(
    val source: Flow<AppPreferencesSnapshot>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(NeverAskAgainCollector(collector))
    }

    class NeverAskAgainCollector(
        val collector: FlowCollector<Boolean>,
    ) : FlowCollector<AppPreferencesSnapshot> {
        /**
         * Equal flags are not filtered, so two snapshots with the same flag emit it twice.
         */
        override suspend fun emit(value: AppPreferencesSnapshot) {
            collector.emit(value.isNeverAskAgainLocationPermission)
        }
    }
}
