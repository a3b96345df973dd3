/*
 * A call has no effect, because the body reads none of its arguments and never touches the
 * callback.
 */
package form.support;

import com.ixrevan.sns.core.presentation.form.FormFieldCallback;
import com.ixrevan.sns.core.presentation.form.model.FormItem;

public final class FormFieldActions {

    public static void onFieldUpdated(FormFieldCallback formFieldCallback, FormItem formItem, boolean flag, boolean secondFlag) {
    }

}
