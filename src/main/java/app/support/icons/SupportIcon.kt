package app.support.icons

import yoio.app.R

/**
 * The icons a support item may name by [key]; [unknown] (no drawable) stands for any other key.
 */
enum class SupportIcon(val key: String, val drawableRes: Int?) {
    tutorial("tutorial", R.drawable.support_tutorial),
    web("web", R.drawable.support_web),
    email("email", R.drawable.support_email),
    chat("chat", R.drawable.support_chat),
    call("call", R.drawable.support_call),
    unknown("unknown", null),
}
