// Stand-in for the ID-verification SDK's token-expiry callback (the SDK is served by no registry reached here).
package com.ixrevan.sns.core.data.listener;

/** Asked by the SDK for a new access token when the one it was given expires. */
public interface TokenExpirationHandler {
    String onTokenExpired();
}
