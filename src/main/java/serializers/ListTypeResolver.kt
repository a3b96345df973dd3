package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.EmptySerializersModule
import kotlin.reflect.KClass

object ListTypeResolver : Function2<KClass<*>, List<*>, KSerializer<*>?> {
    override fun invoke(p1: KClass<*>, p2: List<*>): KSerializer<*>? {
        // The same p2 list goes both into the inner serializer and into w.
        val innerSerializer = unnamed.e_2.B(EmptySerializersModule(), p2, true)
        // Can return null; w's result is passed on unchanged.
        return unnamed.e_2.w(p1, p2, innerSerializer)
    }
}
