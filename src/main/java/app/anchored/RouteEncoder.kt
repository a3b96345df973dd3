package app.anchored

import android.net.Uri

/** Encodes a route argument for a route string, and decodes it back. */
object RouteEncoder {
    @JvmStatic
    fun encode(argument: String): String = Uri.encode(argument)

    @JvmStatic
    fun decode(argument: String): String = Uri.decode(argument)
}
