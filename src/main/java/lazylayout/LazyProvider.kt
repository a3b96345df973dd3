/*
 * Sets up saveable state for lazy items by remembering an ItemSaveableStateHolder that is saved
 * and restored through the parent registry, then installing it as the registry for nested content.
 */
package lazylayout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder

/**
 * Провайдер сохраняемого состояния элементов лейзи‑лейаута.
 */
object LazyProvider {
    @Composable
    fun ProvideScope(content: @Composable (SaveableStateHolder) -> Unit) {
        val parentRegistry = LocalSaveableStateRegistry.current
        // Keying on parentRegistry rebuilds the holder when the parent registry changes, and
        // SaveItemStates and RestoreItemStates handle its saving and restoring.
        val holder = rememberSaveable(
            parentRegistry,
            saver = Saver(save = SaveItemStates, restore = RestoreItemStates(parentRegistry)),
        ) {
            ItemSaveableStateHolder(parentRegistry, emptyMap())
        }
        // Холдер сам выступает реестром для вложенного контента
        CompositionLocalProvider(LocalSaveableStateRegistry provides holder) {
            // The inner holder is assigned before content runs, so the holder has it when content
            // uses it.
            holder.wrappedHolder = rememberSaveableStateHolder()
            content(holder)
        }
    }
}
