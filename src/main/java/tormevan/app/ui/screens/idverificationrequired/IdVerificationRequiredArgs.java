package tormevan.app.ui.screens.idverificationrequired;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Route argument of the ID-verification-required dialog, as JSON in the route: the verification
 * token (or the backend's verification message), null when there is none.
 */
public final class IdVerificationRequiredArgs {
    public final String token;

    public IdVerificationRequiredArgs(String token) {
        this.token = token;
    }

    /** The default-argument form: bit 0 of mask leaves the token at its default, null. */
    public IdVerificationRequiredArgs(String token, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : token);
    }

    public String getToken() {
        return token;
    }
}
