/*
 * Composes a lazy layout: the latest item provider is read through updated state, item content
 * comes from a factory bound to the saveable state holder, and a SubcomposeLayout measures with
 * the given policy, optionally with prefetching.
 */
package lazylayout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.unit.Constraints

/**
 * Лейзи‑лейаут на основе SubcomposeLayout.
 *
 * Элементы берутся из [itemProvider], измеряются через [measurePolicy];
 * при наличии [prefetchState] включается предзагрузка элементов.
 */
object LazyScreen {
    @Composable
    fun RouteScreen(
        itemProvider: () -> ItemProvider,
        modifier: Modifier = Modifier,
        prefetchState: PrefetchState? = null,
        measurePolicy: ItemMeasureScope.(Constraints) -> MeasureResult,
    ) {
        // Wrapping the provider in rememberUpdatedState lets the remembered factory see a new
        // itemProvider lambda without being recreated.
        val currentItemProvider = rememberUpdatedState(itemProvider)
        LazyProvider.ProvideScope { saveableStateHolder ->
            val itemContentFactory = remember {
                ItemContentFactory(saveableStateHolder, LazyStateGetter(currentItemProvider))
            }
            val subcomposeLayoutState = remember {
                SubcomposeLayoutState(ItemReusePolicy(itemContentFactory))
            }
            // Prefetching is composed only while prefetchState is non-null.
            if (prefetchState != null) {
                Prefetcher(prefetchState, itemContentFactory, subcomposeLayoutState)
            }
            SubcomposeLayout(
                subcomposeLayoutState,
                modifier,
                remember(itemContentFactory, measurePolicy) {
                    // The measure scope is rebuilt only when the factory or measurePolicy changes.
                    LazyMeasureScope(itemContentFactory, measurePolicy)
                },
            )
        }
    }
}
