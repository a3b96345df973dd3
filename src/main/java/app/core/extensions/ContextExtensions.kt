package app.core.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The activity this context belongs to, unwrapping ContextWrappers. */
fun Context.findActivity(): Activity {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    throw IllegalStateException("No activity found for this context")
}

/** [dp] density-independent pixels in pixels for this context's display, e.g. 17f gives 34f at density 2. */
fun dpToPx(dp: Float, context: Context): Float = dp * context.resources.displayMetrics.density
