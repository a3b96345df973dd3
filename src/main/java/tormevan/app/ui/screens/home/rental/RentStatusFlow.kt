/*
 * Maps each user emitted upstream to a home rent status: Active while a rent is running, Inactive
 * when renting is not allowed, and null otherwise.
 */
package tormevan.app.ui.screens.home.rental

import home.HomeRentStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.data.user.User

class RentStatusFlow(
    private val upstream: Flow<User>
) : Flow<HomeRentStatus?> {
    override suspend fun collect(collector: FlowCollector<HomeRentStatus?>) {
        upstream.collect { user ->
            val status = when {
                user.hasActiveRent -> HomeRentStatus.Active
                // Active rent is checked first, so it wins even when renting is disallowed; a null
                // callToActionRes is passed on as 0.
                !user.isRentAllowed -> HomeRentStatus.Inactive(
                    user.callToActionRes ?: 0,
                    user.backgroundColor
                )
                else -> null
            }
            collector.emit(status)
        }
    }
}
