/*
 * Holds four shared instances, each wrapping one of the four resolver objects: the class and
 * nullable-class resolvers go into s_2 or y_2, the list ones into u_2 or z_2. The flag n_2.a
 * chooses between them once, when the object initializes.
 */
package serializers

import es.d2_2
import es.n_2
import es.s_2
import es.t1_2
import es.u_2
import es.y_2
import es.z_2

object SerializerCache {
    @JvmField
    val classSerializer: d2_2<out Any?> = if (n_2.a) {
        s_2(ClassTypeResolver)
    } else {
        y_2(ClassTypeResolver)
    }


    @JvmField
    val nullableClassSerializer: d2_2<Any?> = if (n_2.a) {
        s_2(NullableClassTypeResolver)
    } else {
        y_2(NullableClassTypeResolver)
    }


    @JvmField
    val listSerializer: t1_2<out Any?> = if (n_2.a) {
        u_2(ListTypeResolver)
    } else {
        z_2(ListTypeResolver)
    }


    @JvmField
    val nullableListSerializer: t1_2<Any?> = if (n_2.a) {
        u_2(NullableListTypeResolver)
    } else {
        z_2(NullableListTypeResolver)
    }

}
