/*
 * Fills an AnchorMap with sheet positions, each measured upward from the bottom of the total
 * height.
 */
package app.anchored

import app.ui.SheetValue

class AnchorPositions(
  private val collapsedOffset: Float,
  private val expandedOffset: Float,
  private val totalHeight: Int
) : (AnchorMap) -> Unit {
  override fun invoke(anchorMap: AnchorMap) {
    val h = totalHeight.toFloat()
    anchorMap.anchors[SheetValue.Collapsed] = h - collapsedOffset
    // For example, totalHeight 1000, collapsed 200 and expanded 600 give Collapsed 800 and
    // Expanded 400; an expanded offset of zero or one equal to collapsed adds no Expanded anchor.
    if (expandedOffset > 0f && expandedOffset != collapsedOffset) {
      anchorMap.anchors[SheetValue.Expanded] = h - expandedOffset
    }
  }
}
