/*
 * Token-expiration callback for the SDK that returns the same fixed empty string on every call.
 */
package app.navigation;

import com.ixrevan.sns.core.data.listener.TokenExpirationHandler;

public final class SumSubTokenExpirationHandler implements TokenExpirationHandler {
    public SumSubTokenExpirationHandler() {
    }

    @Override
    public final String onTokenExpired() {
        return "";
    }
}
