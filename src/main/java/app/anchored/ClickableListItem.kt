/*
 * A list entry with an id and a click action that supplies its text.
 */
package app.anchored

data class ClickableListItem(
  val id: String,
  private val text: String,
  val onClick: () -> Unit,
) : LabelSource {
  override fun getText(): String = text
}
