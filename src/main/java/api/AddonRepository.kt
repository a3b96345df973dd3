package api

/** The ride add-ons source the home view model is given; the home screen calls none of its members. */
class AddonRepository
