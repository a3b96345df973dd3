/*
 * Answers serializer lookups from maps supplied at construction. These are per-class providers,
 * polymorphic serializers keyed by base class and then by concrete class or serialized name, and
 * per-base fallback functions. Each polymorphic lookup tries the exact map entry first and then
 * the base's fallback function, returning null when neither yields a result. L replays the
 * per-class and exact polymorphic entries into a SerializersModuleCollector.
 */
package ixdarix

import android.support.v4.media.a_2
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.SerializersModuleCollector
import kotlin.reflect.KClass

class IxdaRix(
    val serializers: Map<KClass<*>, SerializerProvider>,
    val polymorphicSerializers: Map<KClass<*>, Map<KClass<*>, KSerializer<*>>>,
    val polymorphicDeserializers: Map<KClass<*>, Function1<*, SerializationStrategy<*>?>>,
    val polymorphicSerializersByName: Map<KClass<*>, Map<String, KSerializer<*>>>,
    val polymorphicDefaultProviders: Map<KClass<*>, (String) -> DeserializationStrategy<*>?>
) : a_2() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> N(
        kClass: KClass<T>,
        typeArgumentsSerializers: List<KSerializer<*>>
    ): KSerializer<T>? {
        // Returns null when the class has no provider, but an UnsupportedProvider entry throws
        // NullPointerException here instead.
        return serializers[kClass]?.provide(typeArgumentsSerializers) as? KSerializer<T>
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> Q(baseClass: KClass<in T>, value: T): SerializationStrategy<T>? {
        // A value outside the base class gets no strategy, so neither map is consulted.
        if (!baseClass.isInstance(value)) return null
        // The match is on the value's exact runtime class, so a subclass of a registered class
        // falls through to the base's fallback function, which receives the value itself.
        return polymorphicSerializers[baseClass]?.get(value::class) as? SerializationStrategy<T>
            ?: (polymorphicDeserializers[baseClass] as? (T) -> SerializationStrategy<T>?)?.invoke(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun P(
        serializedClassName: String?,
        baseClass: KClass<*>
    ): DeserializationStrategy<*>? {
        // The name may be null. It is first looked up among the registered names, then handed
        // unchanged to the base's default provider.
        return polymorphicSerializersByName[baseClass]?.get(serializedClassName) as? KSerializer<*>
            ?: (polymorphicDefaultProviders[baseClass] as? (String?) -> DeserializationStrategy<*>?)?.invoke(serializedClassName)
    }

    @Suppress("UNCHECKED_CAST")
    override fun L(collector: SerializersModuleCollector) {
        // collect all absolute bindings
        serializers.forEach { (forClass, provider) ->
            when (provider) {
                is SerializerProvider.SerializerInstance -> collector.contextual(
                    forClass as KClass<Any>,
                    provider.serializer as KSerializer<Any>
                )
                is SerializerProvider.UnsupportedProvider -> provider::class
            }
        }

        // collect polymorphic exact bindings
        polymorphicSerializers.forEach { (baseClass, classMap) ->
            baseClass as KClass<Any>
            classMap.forEach { (concreteClass, concreteSerializer) ->
                collector.polymorphic(baseClass, concreteClass as KClass<Any>, concreteSerializer as KSerializer<Any>)
            }
        }

        // default serializer providers are only checked to be single-argument functions
        polymorphicDeserializers.forEach { (baseClass, provider) ->
            baseClass as KClass<Any>
            provider as (Any) -> SerializationStrategy<Any>?
        }

        // default deserializer providers are only checked to be single-argument functions
        polymorphicDefaultProviders.forEach { (baseClass, provider) ->
            baseClass as KClass<Any>
            provider as (String?) -> DeserializationStrategy<Any>?
        }
    }
}
