package app.api

import app.localization.AccountRepositoryBase

/**
 * The account calls; they come with the profile issue.
 */
class AccountRepository(val api: RiderAppApi) : AccountRepositoryBase()
