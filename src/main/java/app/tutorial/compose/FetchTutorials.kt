package app.tutorial.compose

import prefs.Preferences
import tormevan.app.data.tutorial.Tutorials

/** The load of the tutorials of [tutorialId] (a control flow) from the tutorial endpoint. */
fun fetchTutorials(preferences: Preferences, tutorialId: String): suspend () -> Tutorials =
    { preferences.api.fetchTutorials(tutorialId) }

/** What a load answered as unauthorized does: the session ends (the rider is signed out). */
fun tutorialCacheState(preferences: Preferences): suspend () -> Unit =
    { preferences.session.refresh() }
