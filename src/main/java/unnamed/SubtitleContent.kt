package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import kotlin.jvm.functions.Function2

/**
 * Calls SubtitleText again with the same text and its changed flags with bit 0 set.
 */
class SubtitleContent(@JvmField val text: String, @JvmField val changed: Int) : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
   override fun invoke(o: Any?, o1: Any?): Any? {
      val composer = o as Composer
      SubtitleText(updateChangedFlags(this.changed or 1), composer, this.text)
      return Unit
   }
}
