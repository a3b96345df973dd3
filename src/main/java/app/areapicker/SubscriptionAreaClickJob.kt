package app.areapicker

import kotlinx.coroutines.CoroutineScope
import tormevan.app.ui.screens.subscriptions.SubscriptionViewModel
import selection.SelectAreaTransform
import androidx.datastore.preferences.core.edit

/**
 * Сьюспенс-операция клика по области подписки.
 *
 * Применяет к хранилищу вью‑модели преобразование с идентификатором выбранной области.
 */
class SubscriptionAreaClickJob(
    private val viewModel: SubscriptionViewModel,
    private val areaId: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Writes only the selected area id. The second transform argument is always null.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.preferences.store.edit(SelectAreaTransform(areaId, null))
    }
}
