package app.home

import androidx.compose.runtime.mutableStateOf

object FalseProvider : Function0<Any?> {
    /**
     * Calls mutableStateOf(false) again on every invocation. Nothing here caches the result.
     */
    override fun invoke(): Any? = mutableStateOf(false)
}
