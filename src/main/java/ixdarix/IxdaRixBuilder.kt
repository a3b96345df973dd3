/*
 * Accumulates serializer registrations in mutable maps keyed by class. registerSerializer wraps a
 * serializer in a SerializerInstance, and putSerializer stores it in serializersMap while
 * rejecting a conflicting rebinding.
 */
package ixdarix

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlin.reflect.KClass

class IxdaRixBuilder {
    /**
     * PublishedApi lets public inline functions reach these internal maps.
     */
    @PublishedApi
    internal val serializersMap = HashMap<KClass<*>, SerializerProvider>()

    /**
     * The outer key is the base class and the inner key is the concrete subclass.
     */
    @PublishedApi
    internal val polymorphicSerializersMap = HashMap<KClass<*>, HashMap<KClass<*>, KSerializer<*>>>()

    @PublishedApi
    internal val polymorphicDeserializersMap = HashMap<KClass<*>, (Any?) -> DeserializationStrategy<*>?>()

    @PublishedApi
    internal val polymorphicDefaultSerializersMap = HashMap<KClass<*>, (Any?) -> SerializationStrategy<*>?>()

    @PublishedApi
    internal val polymorphicDefaultDeserializersMap = HashMap<KClass<*>, (String?) -> DeserializationStrategy<*>?>()

    /**
     * Binds given [serializer] to [forClass].
     * Only one serializer or serializer provider for a class can be registered within a module;
     * registering a different one throws [ContextualAlreadyRegisteredException].
     */
    fun <T : Any> registerSerializer(forClass: KClass<T>, serializer: KSerializer<T>) {
        putSerializer(forClass, SerializerProvider.SerializerInstance(serializer))
    }

    @PublishedApi
    internal fun putSerializer(kClass: KClass<*>, serializerProvider: SerializerProvider) {
        val oldSerializerProvider = serializersMap[kClass]
        // Equality decides conflicts. Re-registering the same serializer passes because
        // SerializerInstance compares serializers, while an UnsupportedProvider equals only the
        // very same instance.
        if (oldSerializerProvider != null && oldSerializerProvider != serializerProvider)
            throw ContextualAlreadyRegisteredException("Contextual serializer or serializer provider for $kClass already registered in this module")
        // A repeated identical binding just overwrites the entry with an equal provider.
        serializersMap[kClass] = serializerProvider
    }
}
