/*
 * Returns the language list from api.getLanguages, with no caching or filtering here.
 */
package app.api

import tormevan.app.data.app.Language

suspend fun RiderAppRepository.languages(): List<Language> {
    return api.getLanguages()
}
