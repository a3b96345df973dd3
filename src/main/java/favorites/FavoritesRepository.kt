package favorites

/** The favourite places source the home view model is given; the home screen calls none of its members. */
class FavoritesRepository
