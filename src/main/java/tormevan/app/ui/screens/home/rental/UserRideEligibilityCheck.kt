/*
 * True only when the user both has an active rent and is allowed to rent.
 */
package tormevan.app.ui.screens.home.rental

import tormevan.app.data.user.User

object UserRideEligibilityCheck : (User) -> Boolean {
    override fun invoke(user: User): Boolean {
        return user.hasActiveRent && user.isRentAllowed
    }
}
