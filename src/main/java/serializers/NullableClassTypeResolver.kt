package serializers

import kotlinx.serialization.KSerializer
import app.ui.v0_2
import es.z1_2
import kotlinx.serialization.builtins.nullable
import kotlin.reflect.KClass

object NullableClassTypeResolver : Function1<KClass<*>, KSerializer<*>?> {
    override fun invoke(p1: KClass<*>): KSerializer<*>? {
        // The same lookup as ClassTypeResolver, then wrapped by nullable; null stays null.
        return (v0_2.g(p1.java, *arrayOf<KSerializer<Any?>>()) ?: z1_2.a[p1])?.let {
            it.nullable
        }
    }
}
