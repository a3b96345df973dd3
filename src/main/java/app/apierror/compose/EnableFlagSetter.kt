package app.apierror.compose

import k6.m0_2

object EnableFlagSetter: (m0_2) -> Unit {

	override fun invoke(flag: m0_2) {
		// This only ever sets b, so repeating the call changes nothing.
		flag.b = true
	}
}
