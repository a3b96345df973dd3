/*
 * Wraps a MoshiConverterFactory built on the given Moshi and forwards both converter lookups to it
 * unchanged, so Retrofit reads and writes bodies through that registry.
 */
package app.json

import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Reads and writes request and response bodies as JSON with the given registry.
 */
class JsonConverterFactory(moshi: Moshi) : Converter.Factory() {
    /**
     * Created once per factory instance. When either lookup returns null, Retrofit goes on to its
     * next converter factory.
     */
    private val delegate = MoshiConverterFactory.create(moshi)

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? = delegate.responseBodyConverter(type, annotations, retrofit)

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
