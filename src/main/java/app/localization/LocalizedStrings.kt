package app.localization

/**
 * The localized strings by key, as the localization table holds them. A key without a string
 * reads as the key itself.
 */
class LocalizedStrings(val strings: Map<String, String>) {

    fun getString(key: String): String = strings[key] ?: key

    operator fun get(key: String): String = getString(key)

    fun translate(key: String): String = getString(key)
}

/**
 * No strings, so every key reads as itself; for previews.
 */
val previewLocalizedStrings = LocalizedStrings(emptyMap())
