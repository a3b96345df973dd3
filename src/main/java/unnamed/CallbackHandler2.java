/*
 * Implements four callback interfaces and adds static Compose and string helpers. The callbacks
 * check a capture result with a fixed flag, report the app's minimum SDK as text, and, when
 * enabled, copy a status value into static fields of fb_2. The helpers combine modifiers, bracket
 * a measure-policy build with composer calls, and build strings and maps.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;

import androidx.compose.ui.Modifier;

import app.media.d0_2;

import com.google.android.gms.internal.mlkit_vision_face_bundled.fb_2;

import d9.u_2;

import app.util.Composer;

import hg.f_2;

import java.util.Map;

import p1.d_2$k;
import p1.p_2;

import r2.b_2;

import s9.r_2;
import s9.v_2;
import s9.w_2;

import tc.n_2;

import u.u0_2;

public final class CallbackHandler2 implements u0_2.e_2.a_2, r_2.a_2, f_2.a_2, rc.a_2.t_2 {

    public static Modifier combineModifiers(Modifier left, Modifier right) {
        int ignored = Modifier.a_6;
        // Modifier.a_2.c is compared by identity; when the right side is that instance, left is
        // returned unchanged and no combined node is allocated.
        if (right == Modifier.a_2.c) {
            return left;
        }
        return new androidx.compose.ui.a_2(left, right);
    }

    /**
     * outer.e runs with outerSlot before p_2.a builds the policy and with innerSlot after it, so
     * the two calls bracket the build.
     */
    public static j3.d0_2 wrapWithComposer(Composer outer, int outerSlot, d_2$k rowMeasurePolicy, b_2.a_2 alignment, Composer inner, int innerSlot) {
        outer.e(outerSlot);
        j3.d0_2 policy = p_2.a(rowMeasurePolicy, alignment, inner);
        outer.e(innerSlot);
        return policy;
    }

    /**
     * The exception is appended through its toString, so both its class name and its message
     * follow the prefix.
     */
    public static String describeError(String prefix, Exception ex) {
        return new StringBuilder(prefix).append(ex).toString();
    }

    /**
     * Passes a new rq.k_2 built from key and value to d0_2.t and returns that result as the map.
     */
    public static Map singletonMap(String key, Object value) {
        return d0_2.t(new rq.k_2(key, value));
    }

    @Override
    public boolean a(TotalCaptureResult result) {
        // Delegates to u0_2.a with a fixed false second argument.
        return u0_2.a(result, false);
    }

    @Override
    public void b(n_2 it) {

    }

    @Override
    public String d(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices or a missing
        // info give an empty string. Otherwise a minSdkVersion of 21 gives "21".
        return (info == null || Build.VERSION.SDK_INT < 24) ? "" : String.valueOf(info.minSdkVersion);
    }

    @Override
    public void f(boolean z) {
        // Acts only when z is true. fb_2.b is overwritten only by a non-null status, so an earlier
        // value survives a null lookup. fb_2.a is set to true whenever fb_2.b ends up non-null,
        // but it is never set back to false here.
        if (z) {
            w_2 repo = w_2.a;
            v_2 status = w_2.f(u_2.b(), false);
            if (status != null) {
                fb_2.b = status.o;
            }
            if (fb_2.b != null) {
                fb_2.a = true;
            }
        }
    }
}
