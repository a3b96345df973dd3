package serializers

import kotlinx.serialization.KSerializer
import app.ui.v0_2
import es.z1_2
import kotlin.reflect.KClass

object ClassTypeResolver : Function1<KClass<*>, KSerializer<*>?> {
    override fun invoke(p1: KClass<*>): KSerializer<*>? {
        // v0_2.g with no type-argument serializers is tried first, and z1_2.a[p1] only when that
        // gives null.
        return v0_2.g(p1.java, *arrayOf<KSerializer<Any?>>()) ?: z1_2.a[p1]
    }

}
