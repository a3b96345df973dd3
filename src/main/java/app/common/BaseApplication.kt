package app.common

import android.app.Application

/**
 * Base of the application classes; RiderApplicationBase extends it.
 */
abstract class BaseApplication : Application()
