/*
 * Coroutine body that receives Sumsub data. When the data holds a non-blank access token, it
 * builds and launches the SDK on the given activity, then calls onLaunched. create stores the data
 * in sumsubData and invoke runs the new instance right away, so the body depends on that order. It
 * never suspends.
 */
package app.navigation;

import android.app.Activity;

import com.ixrevan.sns.core.SNSMobileSDK;
import com.ixrevan.sns.prooface.SNSProoface;

import java.util.Collections;
import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import tormevan.app.data.sumsub.Sumsub;

@DebugMetadata(c = "tormevan.app.usecases.LaunchSumSubUseCase$invoke$5", f = "LaunchSumSubUseCase.kt", l = {}, m = "invokeSuspend")
public final class SumSubLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Activity activity;
    public final Function0<Unit> onLaunched;

    // Set only by create. invokeSuspend casts and reads it, so an instance made without create
    // fails on the token read with a NullPointerException.
    public Object sumsubData;

    public SumSubLaunchCoroutine(
            Activity activity,
            Function0<Unit> onLaunched,
            Continuation<? super SumSubLaunchCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
        this.onLaunched = onLaunched;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SumSubLaunchCoroutine coroutine = new SumSubLaunchCoroutine(this.activity, this.onLaunched, continuation);
        coroutine.sumsubData = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SumSubLaunchCoroutine) create((Sumsub) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Object object = this.sumsubData;
        Sumsub sumsub = (Sumsub) object;
        // A null, empty or whitespace-only token skips both the SDK and onLaunched, and the method
        // returns Unit.
        boolean isBlank = sumsub.accessToken == null || StringsKt.isBlank(sumsub.accessToken);
        if (!isBlank) {
            Activity activity = this.activity;
            try {
                // The builder gets the token with an expiration handler, a one-module list, a
                // locale from sumsub.locale (or an empty string when that is null), and debug
                // turned off.
                SNSMobileSDK snsMobileSdk =
                        new SNSMobileSDK.Builder(activity)
                                .withAccessToken(sumsub.accessToken, new SumSubTokenExpirationHandler())
                                .withModules(Collections.singletonList(new SNSProoface(0, 1, null)))
                                .withLocale(new Locale(sumsub.locale != null ? sumsub.locale : ""))
                                .withDebug(false)
                                .build();
                snsMobileSdk.launch();
            } catch (Throwable thrown) {
                // Any failure in building or launching is rethrown unchecked, so onLaunched runs
                // only after launch returns normally.
                throw sneakyThrow(thrown);
            }
            this.onLaunched.invoke();
        }
        return Unit.INSTANCE;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
