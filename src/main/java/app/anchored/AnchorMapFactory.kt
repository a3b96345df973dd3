/*
 * Builds anchor positions from the measured size, which the caller passes as an untyped value.
 */
package app.anchored

import androidx.compose.ui.unit.IntSize

class AnchorMapFactory(
  private val collapsedOffset: Float,
  private val totalHeight: Int
) : (Any) -> Any {
  override fun invoke(width: Any): Any {
    // The argument must be an IntSize; the cast throws ClassCastException otherwise.
    val w = width as IntSize
    val expandedOffset = w.height.toFloat()
    val anchorMap = AnchorMap()
    AnchorPositions(collapsedOffset, expandedOffset, totalHeight).invoke(anchorMap)
    return MapAnchors(anchorMap.anchors)
  }
}
