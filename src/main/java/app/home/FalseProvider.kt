package app.home

import com.google.android.gms.internal.mlkit_vision_face_bundled.z5_2

object FalseProvider : Function0<Any?> {
    /**
     * Calls z5_2.w(false) again on every invocation. Nothing here caches the result.
     */
    override fun invoke(): Any? = z5_2.w(false)
}
