package storage

import kotlinx.coroutines.flow.MutableStateFlow

/** Replaces the value kept in [store]. */
fun <T> updateValue(store: MutableStateFlow<T>, value: T) {
    store.value = value
}
