/*
 * Adapts one fixed serializer to a provider function that ignores the type-argument serializers it
 * is given.
 */
package ixdarix

import kotlinx.serialization.KSerializer

class SerializerLambda(val serializer: KSerializer<Any>) : (List<KSerializer<*>>) -> KSerializer<Any> {
    @Suppress("UNUSED_PARAMETER")
    override fun invoke(typeArguments: List<KSerializer<*>>): KSerializer<Any> = serializer
}
