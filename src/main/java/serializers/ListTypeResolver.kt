/*
 * Passes p2 through unnamed.e_2.B, then returns unnamed.e_2.w of the class, p2 and that result.
 */
package serializers

import `as`.d_2
import ixdarix.f_2
import kotlin.reflect.KClass

object ListTypeResolver : Function2<KClass<*>, List<*>, d_2<*>?> {
    override fun invoke(p1: KClass<*>, p2: List<*>): d_2<*>? {
        val innerSerializer = unnamed.e_2.B(f_2.a, p2, true)
        return unnamed.e_2.w(p1, p2, innerSerializer)
    }
}
