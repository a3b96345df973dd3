package home

/** The rider's rental standing for the rental home's banner: a rental running, or renting not allowed yet. */
sealed class HomeRentStatus {
    data object Active : HomeRentStatus()

    data class Inactive(val callToActionRes: Int, val backgroundColor: String?) : HomeRentStatus()
}
