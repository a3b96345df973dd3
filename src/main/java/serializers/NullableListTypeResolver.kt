package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.builtins.nullable
import kotlin.reflect.KClass

object NullableListTypeResolver : Function2<KClass<*>, List<*>, KSerializer<*>?> {
    override fun invoke(p1: KClass<*>, p2: List<*>): KSerializer<*>? {
        val innerSerializer = unnamed.e_2.B(EmptySerializersModule(), p2, true)
        val serializer = unnamed.e_2.w(p1, p2, innerSerializer)
        // nullable wraps only a found serializer, and a null result stays null.
        return serializer?.let { it.nullable }
    }
}
