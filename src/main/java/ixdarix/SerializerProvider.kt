/*
 * Supplies a serializer for a class given its type-argument serializers. SerializerInstance always
 * returns its one serializer and compares equal by that serializer, while UnsupportedProvider
 * throws NullPointerException on every call.
 */
package ixdarix

import kotlinx.serialization.KSerializer

sealed class SerializerProvider {

    abstract fun provide(typeArguments: List<KSerializer<*>>): KSerializer<*>

    class SerializerInstance(val serializer: KSerializer<*>) : SerializerProvider() {
        override fun provide(typeArguments: List<KSerializer<*>>): KSerializer<*> = serializer

        override fun equals(other: Any?): Boolean = other is SerializerInstance && other.serializer == serializer

        override fun hashCode(): Int = serializer.hashCode()
    }


    class UnsupportedProvider : SerializerProvider() {
        override fun provide(typeArguments: List<KSerializer<*>>): KSerializer<*> = throw NullPointerException()
    }

}
