/*
 * Wraps a fixed string as a LabelSource whose getText returns it unchanged.
 */
package app.anchored

data class ListItemImpl(private val text: String) : LabelSource {
    override fun getText(): String = text
}
