package app.localization

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Base of the account repository; the component sets the dispatcher after construction.
 */
open class AccountRepositoryBase {
    lateinit var ioDispatcher: CoroutineDispatcher

    /** Same as [ioDispatcher]. */
    val dispatcher: CoroutineDispatcher get() = ioDispatcher
}
