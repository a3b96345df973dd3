/*
 * Fetches the Parcelable stored under a key in an Android Bundle, typed as ItemValue.
 */
package form.support;

import android.os.Bundle;

import com.ixrevan.sns.core.presentation.form.ItemValue;

public final class BundleUtils {

    public static Object getParcelableValue(Bundle bundle, String key) {
        return bundle.getParcelable(key, ItemValue.class);
    }
    
}
