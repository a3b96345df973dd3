package zu

import k6.MutableFlagState

object EnableFlagSetter : (MutableFlagState) -> Unit {
    override fun invoke(p1: MutableFlagState) {
        // Always sets true whatever the prior value; this never clears it.
        p1.value = true
    }
}
