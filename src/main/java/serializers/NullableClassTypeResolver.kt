/*
 * Does the lookup ClassTypeResolver does, v0_2.g then z1_2.a, and wraps any found result in
 * bs.a_2.a.
 */
package serializers

import `as`.d_2
import app.ui.v0_2
import es.z1_2
import kotlin.reflect.KClass

object NullableClassTypeResolver : Function1<KClass<*>, d_2<*>?> {
    override fun invoke(p1: KClass<*>): d_2<*>? {
        return (v0_2.g(p1.java, *arrayOf<d_2<Any?>>()) ?: z1_2.a[p1])?.let {
            bs.a_2.a(it)
        }
    }
}
