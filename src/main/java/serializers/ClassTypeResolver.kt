/*
 * Tries v0_2.g on the class with no arguments, then z1_2.a; null when both miss.
 */
package serializers

import `as`.d_2
import app.ui.v0_2
import es.z1_2
import kotlin.reflect.KClass

object ClassTypeResolver : Function1<KClass<*>, d_2<*>?> {
    override fun invoke(p1: KClass<*>): d_2<*>? {
        return v0_2.g(p1.java, *arrayOf<d_2<Any?>>()) ?: z1_2.a[p1]
    }

}
