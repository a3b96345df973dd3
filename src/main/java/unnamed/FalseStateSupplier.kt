package unnamed

import androidx.compose.runtime.mutableStateOf

internal object FalseStateSupplier :
	Function0<Any> {
	/**
	 * Returns mutableStateOf(false) on every call, typed as Any.
	 */
	override fun invoke(): Any = mutableStateOf(false)
}
