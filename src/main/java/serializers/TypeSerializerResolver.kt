/*
 * Finds a d_2 for a reflected Java Type by recursing through it. Arrays become a2_2 over their
 * component, and known generic types get wrappers built from their argument results. Wildcards
 * resolve their upper bound, and other classes go to resolveClassSerializer, which tries v0_2.g,
 * then z1_2.a, then module.N.
 */
package serializers

import `as`.d_2
import app.ui.v0_2
import es.a1_2
import es.a2_2
import es.e_2
import es.f1_2
import es.l2_2
import es.r1_2
import es.y0_2
import es.z1_2
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import kotlin.reflect.KClass

object TypeSerializerResolver {
    /**
     * Strips a Type down to a Class: List<String> gives List, and ? extends Number gives Number. A
     * generic array of List<String> gives List, not an array class; any other Type kind throws.
     */
    fun toRawClass(type: Type): Class<*> {
        return when (type) {
            is Class<*> -> type
            is ParameterizedType -> toRawClass(type = type.rawType)
            is WildcardType -> toRawClass(type = type.upperBounds.first())
            is GenericArrayType -> toRawClass(type = type.genericComponentType)
            else -> throw IllegalArgumentException("type should be an instance of Class<?>, GenericArrayType, ParametrizedType or WildcardType, but actual argument $type has type ${type::class}")
        }
    }


    /**
     * Only when v0_2.g returns null is z1_2.a consulted, keyed by the KClass alone, and after that
     * module.N with the argument results.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> resolveClassSerializer(
        module: android.support.v4.media.a_2,
        type: Class<T>,
        parameterizedSerializers: List<d_2<Any>>
    ): d_2<T>? {
        val serializer = v0_2.g(type, *parameterizedSerializers.toTypedArray())
        if (serializer != null) {
            return serializer as d_2<T>
        }
        val kClass = type.kotlin
        return (z1_2.a[kClass] ?: module.N(kClass, parameterizedSerializers)) as d_2<T>?
    }

    /**
     * The nullable flag reaches only components and type arguments; without it, one unresolvable
     * part turns the whole result into null. A plain non-array class ignores the flag.
     */
    @Suppress("UNCHECKED_CAST")
    fun resolveSerializer(module: android.support.v4.media.a_2, type: Type, nullable: Boolean): d_2<Any>? {
        return when (type) {
            is GenericArrayType -> {
                // A wildcard component such as ? extends Foo is replaced by its first upper bound,
                // Foo.
                val genericComponentType = type.genericComponentType.let {
                    if (it is WildcardType) {
                        it.upperBounds.first()
                    } else {
                        it
                    }
                }
                (if (nullable) {
                    unnamed.e_2.z(module, genericComponentType)
                } else {
                    // Without nullable, an unresolvable component returns null from the whole
                    // call.
                    resolveSerializer(module = module, type = genericComponentType, nullable = false) ?: return null
                }).let {
                    // For a List<String>[], the element class passed here is List, taken from the
                    // raw type.
                    a2_2(
                        when (genericComponentType) {
                            is ParameterizedType -> (genericComponentType.rawType as Class<*>).kotlin
                            is KClass<*> -> genericComponentType
                            else -> error("unsupported type in GenericArray: ${genericComponentType::class}")
                        } as KClass<Any>,
                        it
                    )
                }
            }
            is Class<*> -> {
                when {
                    // Only object arrays like String[] enter here; primitive arrays such as int[]
                    // fall to the else branch as ordinary classes.
                    type.isArray && !type.componentType.isPrimitive -> { // Object array
                        val arrayType = type.componentType
                        val serializer = if (nullable) {
                            unnamed.e_2.z(module, arrayType)
                        } else {
                            resolveSerializer(module = module, type = arrayType, nullable = false) ?: return null
                        }
                        // For String[], this wraps the String result together with String::class.
                        a2_2(arrayType.kotlin as KClass<Any>, serializer)
                    }
                    else -> {
                        resolveClassSerializer(module, type, emptyList())
                    }
                }
            }
            is ParameterizedType -> {
                val rawType = type.rawType as Class<*>
                val parameterizedSerializers = type.actualTypeArguments
                    .let {
                        // Results follow the order of actualTypeArguments: for Map<String, Int>,
                        // index 0 holds the key's and index 1 the value's.
                        val parameterizedSerializers = ArrayList<d_2<Any>>(it.size)
                        if (nullable) {
                            it.forEach {
                                parameterizedSerializers += unnamed.e_2.z(module, it)
                            }
                        } else {
                            it.forEach {
                                parameterizedSerializers += resolveSerializer(
                                    module = module,
                                    type = it,
                                    nullable = false
                                ) ?: return null
                            }
                        }
                        parameterizedSerializers
                    }
                when {
                    // Set is tested before List and Collection because a Set is also a Collection,
                    // so a HashSet<String> gets a1_2; isAssignableFrom lets subtypes match.
                    Set::class.java.isAssignableFrom(rawType) -> {
                        a1_2(parameterizedSerializers[0])
                    }
                    List::class.java.isAssignableFrom(rawType) -> {
                        e_2(parameterizedSerializers[0])
                    }
                    // Other collections, such as a Queue, share e_2 with List.
                    Collection::class.java.isAssignableFrom(rawType) -> {
                        e_2(parameterizedSerializers[0])
                    }
                    // Map is not a Collection, so it needs its own check.
                    Map::class.java.isAssignableFrom(rawType) -> {
                        y0_2(parameterizedSerializers[0], parameterizedSerializers[1])
                    }
                    Map.Entry::class.java.isAssignableFrom(rawType) -> {
                        f1_2(parameterizedSerializers[0], parameterizedSerializers[1])
                    }
                    Pair::class.java.isAssignableFrom(rawType) -> {
                        r1_2(parameterizedSerializers[0], parameterizedSerializers[1])
                    }
                    Triple::class.java.isAssignableFrom(rawType) -> {
                        l2_2(
                            parameterizedSerializers[0],
                            parameterizedSerializers[1],
                            parameterizedSerializers[2]
                        )
                    }
                    else -> {
                        // Any other generic class hands a copy of its argument results to
                        // resolveClassSerializer.
                        resolveClassSerializer(module, rawType, parameterizedSerializers.map { it })
                    }
                }
            }
            is WildcardType -> {
                // A wildcard such as ? extends Number resolves Number, always as nullable,
                // whatever flag the caller passed.
                resolveSerializer(module, type = type.upperBounds.first(), nullable = true)
            }
            else -> throw IllegalArgumentException("type should be an instance of Class<?>, GenericArrayType, ParametrizedType or WildcardType, but actual argument $type has type ${type::class}")
        } as d_2<Any>?
    }

}
