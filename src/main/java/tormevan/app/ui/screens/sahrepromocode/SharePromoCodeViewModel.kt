package tormevan.app.ui.screens.sahrepromocode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AppConfigFetcher
import app.coupons.CouponRepository
import app.coupons.PromoCodeResponse
import app.localization.LocalizedStrings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The share-promo-code screen (sharePromoCodeRoute): the rider's code, fetched once the view model starts. */
class SharePromoCodeViewModel(
    @JvmField val couponRepository: CouponRepository,
    private val fetcher: AppConfigFetcher,
) : ViewModel() {
    /** The rider's code, null until it arrives. */
    val promoCode = MutableStateFlow<PromoCodeResponse?>(null)

    fun strings(): StateFlow<LocalizedStrings> = fetcher.localizedStrings()

    init {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = SharePromoCodeStartup(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Fetches the code; a failed fetch leaves it null. */
    suspend fun fetchPromoCode() {
        runCatching { withContext(couponRepository.dispatcher) { couponRepository.api.promoCode() } }
            .onSuccess { promoCode.value = it }
    }
}
