package locationrationale

import k6.m0_2

/**
 * Sets b on each m0_2 it receives. Repeated calls leave it true.
 */
object EnableFlagSetter : (m0_2) -> Unit {
    override fun invoke(flag: m0_2) {
        flag.b = true
    }
}
