// Stand-in for the ID-verification SDK's liveness (face) module (the SDK is served by no registry reached here).
package com.ixrevan.sns.prooface;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The face-check module handed to SNSMobileSDK.Builder.withModules; the stand-in only holds its flags. */
public final class SNSProoface {
    public final int flags;

    public SNSProoface(int flags) {
        this.flags = flags;
    }

    /** The default-argument form: bit 0 of mask leaves the flags at 0. */
    public SNSProoface(int flags, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : flags);
    }
}
