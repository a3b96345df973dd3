/*
 * Runs the ListTypeResolver steps, unnamed.e_2.B then unnamed.e_2.w, and wraps a non-null result
 * in bs.a_2.a; null passes through.
 */
package serializers

import `as`.d_2
import ixdarix.f_2
import kotlin.reflect.KClass

object NullableListTypeResolver : Function2<KClass<*>, List<*>, d_2<*>?> {
    override fun invoke(p1: KClass<*>, p2: List<*>): d_2<*>? {
        val innerSerializer = unnamed.e_2.B(f_2.a, p2, true)
        val serializer = unnamed.e_2.w(p1, p2, innerSerializer)
        return serializer?.let { bs.a_2.a(it) }
    }
}
