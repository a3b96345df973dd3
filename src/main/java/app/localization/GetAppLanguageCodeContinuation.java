/*
 * Suspension frame for LocalizationRepositoryImpl.getAppLanguageCode. It holds the repository, the
 * intermediate values and a label, so the function can continue after suspending.
 */
package app.localization;

import core.data.apppreferences.LocationPermissionStore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "tormevan.core.data.app.LocalizationRepositoryImpl", f = "LocalizationRepositoryImpl.kt", l = {72, 82}, m = "getAppLanguageCode")
public final class GetAppLanguageCodeContinuation extends ContinuationImpl {
    public Object language;
    public Object code;
    public int stateBits;
    public final LocalizationRepositoryImpl<LocationPermissionStore> repository;

    public GetAppLanguageCodeContinuation(LocalizationRepositoryImpl<LocationPermissionStore> repositoryImpl, Continuation<? super GetAppLanguageCodeContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = repositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value goes into code, and the sign bit of stateBits is set so the frame is
        // reused on re-entry. getAppLanguageCode is then called again with this frame and the
        // stored repository.
        this.code = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return LocalizationRepositoryImpl.getAppLanguageCode(this.repository, this);
    }
}
