@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package lazylayout

import androidx.compose.runtime.State

/**
 * Возвращает провайдер элементов из актуального значения [state].
 */
class LazyStateGetter(
    private val state: State<() -> ItemProvider>
) : () -> ItemProvider {

    override fun invoke(): ItemProvider {
        // The state is read on every call, so the newest provider lambda is always used.
        return state.value()
    }
}
