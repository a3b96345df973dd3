package app.support

/**
 * The "type" labels of the support screen items; RiderAppComponent registers each item class under
 * its label, and unknown labels fall back to [Unknown].
 */
enum class SupportType(val label: String) {
    Tutorial("tutorial"),
    Web("web"),
    Email("email"),
    Chat("chat"),
    Call("call"),
    Unknown("unknown"),
}
