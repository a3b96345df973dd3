package app.api

import kotlin.coroutines.Continuation
import tormevan.app.data.app.Language

/** [languages] as the fetch function of a Fetcher. */
class LanguagesContinuation(private val repository: RiderAppRepository, continuation: Continuation<*>?) : suspend () -> List<Language> {
    override suspend fun invoke(): List<Language> = repository.languages()
}

/** [languagesDelay] as a Fetcher's onUnauthorized. */
class LanguagesDelayContinuation(private val repository: RiderAppRepository, continuation: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() = repository.languagesDelay()
}
