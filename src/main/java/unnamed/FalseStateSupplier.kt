package unnamed

import com.google.android.gms.internal.mlkit_vision_face_bundled.z5_2

internal object FalseStateSupplier :
	Function0<Any> {
	/**
	 * Returns z5_2.w(false) on every call, typed as Any.
	 */
	override fun invoke(): Any = z5_2.w(false)
}
