// Stand-in for Huawei's install-referrer API, which no served package has: the Branch SDK names it, and the JVM
// under Robolectric (unlike ART) must load it. It answers as a phone without Huawei AppGallery does.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
