import android.net.Uri

/**
 * [url] for the app's language: [languageCode] as its "lang" query parameter (a blank code or a
 * blank url leaves it as it is).
 */
fun localizedUrl(url: String, languageCode: String): String =
    if (url.isBlank() || languageCode.isBlank()) url
    else Uri.parse(url).buildUpon().appendQueryParameter("lang", languageCode).build().toString()
