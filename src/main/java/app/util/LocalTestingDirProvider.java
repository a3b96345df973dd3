/*
 * Returns the "local_testing_dir" string from the app's manifest meta-data, using the Context that
 * the owner supplies. It returns null when the meta-data block or the key is absent, or when the
 * package lookup fails.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import java.util.concurrent.atomic.AtomicInteger;

public final class LocalTestingDirProvider implements oe.x_2 {
    public final Object owner;

    public LocalTestingDirProvider(le.u2_2 owner) {
        this.owner = owner;
    }

    public LocalTestingDirProvider() {
        int i = 0;
        this.owner = new AtomicInteger(i);
    }

    @Override
    public final Object a() {
        Context context = ((le.u2_2) (oe.x_2) owner).b();
        String localTestingDir = null;
        try {
            // 128 is PackageManager.GET_META_DATA; without that flag metaData is not filled in.
            BaseBundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            if (metaData != null) {
                localTestingDir = metaData.getString("local_testing_dir");
                return localTestingDir;
            }
            return localTestingDir;
        } catch (PackageManager.NameNotFoundException e) {
            return localTestingDir;
        }
    }
}
