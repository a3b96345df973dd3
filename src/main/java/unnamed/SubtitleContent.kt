/*
 * Calls SubtitleText with the stored text, the composer from the first argument and changed or 1
 * passed through j_2.c; the second argument is ignored.
 */
package unnamed

import app.util.Composer

import fr.Function2

class SubtitleContent(@JvmField val text: String, @JvmField val changed: Int) : kotlin.jvm.internal.l_2<Any?>(2), Function2<Any?, Any?, Any?> {
   override fun invoke(o: Any?, o1: Any?): Any? {
      val composer = o as Composer
      SubtitleText(com.google.gson.internal.j_2.c(this.changed or 1), composer, this.text)
      return rq.y_2.a
   }
}
