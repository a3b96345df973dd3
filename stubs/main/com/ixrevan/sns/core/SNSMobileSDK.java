// Stand-in for the outside ID-verification SDK (no registry reached here serves it): launch() records what it was given and returns.
package com.ixrevan.sns.core;

import android.app.Activity;
import android.util.Log;

import com.ixrevan.sns.core.data.listener.TokenExpirationHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The SDK's entry point as the app builds it: Builder(activity).withAccessToken(...).withModules(...)
 * .withLocale(...).withDebug(...).build().launch(). The real SDK opens its own verification screens;
 * this one logs "SNSMobileSDK: launch token=..." and keeps each launch in {@link #launches}.
 */
public final class SNSMobileSDK {
    /** One launch: the access token and locale the app passed. */
    public static final class Launch {
        public final String accessToken;
        public final Locale locale;

        Launch(String accessToken, Locale locale) {
            this.accessToken = accessToken;
            this.locale = locale;
        }
    }

    public static final List<Launch> launches = Collections.synchronizedList(new ArrayList<>());

    private final Builder builder;

    private SNSMobileSDK(Builder builder) {
        this.builder = builder;
    }

    public void launch() {
        Log.i("SNSMobileSDK", "launch token=" + builder.accessToken + " locale=" + builder.locale);
        launches.add(new Launch(builder.accessToken, builder.locale));
    }

    public static final class Builder {
        final Activity activity;
        String accessToken;
        TokenExpirationHandler tokenExpirationHandler;
        List<?> modules = Collections.emptyList();
        Locale locale = Locale.getDefault();
        boolean debug;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder withAccessToken(String accessToken, TokenExpirationHandler onTokenExpiration) {
            this.accessToken = accessToken;
            this.tokenExpirationHandler = onTokenExpiration;
            return this;
        }

        public Builder withModules(List<?> modules) {
            this.modules = modules;
            return this;
        }

        public Builder withLocale(Locale locale) {
            this.locale = locale;
            return this;
        }

        public Builder withDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public SNSMobileSDK build() {
            return new SNSMobileSDK(this);
        }
    }
}
