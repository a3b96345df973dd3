package prefs

/** The rider's preferences, handed to the rental home (which reads none of them). */
class UserPreferences
