/*
 * Each wrapper suspends its caller while the matching api call runs on the repository's
 * dispatcher, then returns that call's result; an exception from the call reaches the caller.
 */
package app.api

import kotlinx.coroutines.withContext
import tormevan.app.data.user.Profile
import tormevan.app.data.user.User

// The profile and account calls of AccountRepository, each run on its dispatcher.

suspend fun AccountRepository.getProfile(): Profile = withContext(dispatcher) { api.getProfile() }

suspend fun AccountRepository.updateProfile(name: String, email: String): Profile =
    withContext(dispatcher) { api.updateProfile(name, email) }

suspend fun AccountRepository.saveMarketingConsent(consent: Boolean): Profile =
    withContext(dispatcher) { api.saveMarketingConsent(consent) }

suspend fun AccountRepository.deleteAccount() = withContext(dispatcher) { api.deleteAccount() }

/**
 * Returns the User that the api gives back for the chosen fleet id.
 */
suspend fun AccountRepository.selectFleet(fleetId: Int): User = withContext(dispatcher) { api.selectFleet(fleetId) }
