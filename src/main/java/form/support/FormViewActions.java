/*
 * Three static hooks that take a HostViewModel, a raw List, and either a form item or a Context
 * with a FieldId. Each body is empty, so a call changes no state.
 */
package form.support;

import android.content.Context;

import com.ixrevan.sns.core.presentation.form.FieldId;
import com.ixrevan.sns.core.presentation.form.HostViewModel;
import com.ixrevan.sns.core.presentation.form.model.FormItem;

import java.util.List;

public final class FormViewActions {

    public static void onItemsUpdated(HostViewModel hostViewModel, FormItem formItem, List list) {
    }

    public static void onItemsRefreshed(HostViewModel hostViewModel, FormItem formItem, List list) {
    }

    /**
     * Unlike the other two hooks, this one is keyed by FieldId and takes a Context rather than a
     * FormItem.
     */
    public static void onFieldItemsUpdated(HostViewModel hostViewModel, Context context, FieldId fieldId, List list) {
    }
    
}
