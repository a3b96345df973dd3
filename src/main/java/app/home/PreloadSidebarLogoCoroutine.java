/*
 * Warms Coil's image cache for the sidebar logo. With a null URL it does nothing; otherwise it
 * looks the URL up in the image loader's disk cache and enqueues a fetch only when no cached entry
 * is found. The snapshot from the lookup is closed straight away, because only its presence
 * matters. create copies the URL and context into a new instance, and invoke runs the body in the
 * given scope.
 */
package app.home;

import android.content.Context;

import coil.Coil;

import kotlin.coroutines.Continuation;

import coil.disk.DiskCache;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import coil.request.ImageRequest;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "tormevan.app.ui.screens.home.HomeScreenKt$PreloadSidebarLogo$1", f = "HomeScreen.kt", l = {}, m = "invokeSuspend")
public final class PreloadSidebarLogoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String logoUrl;
    public final Context context;

    public PreloadSidebarLogoCoroutine(String str, Context context, Continuation continuation) {
        super(2, continuation);
        this.logoUrl = str;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PreloadSidebarLogoCoroutine(this.logoUrl, this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PreloadSidebarLogoCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String str = this.logoUrl;
        if (str == null) {
            return Unit.INSTANCE;
        }
        Context context = this.context;
        DiskCache diskCache = Coil.imageLoader(context).getDiskCache();
        DiskCache.Snapshot snapshot;
        // A loader without a disk cache counts as a miss, so in that case the logo is requested on
        // every run.
        if (diskCache != null) {
            snapshot = diskCache.get(str);
        } else {
            snapshot = null;
        }
        boolean missing = snapshot == null;
        if (snapshot != null) {
            try {
                // Closing releases the snapshot, and any exception here is swallowed so it cannot
                // stop the fetch decision.
                snapshot.close();
            } catch (Exception unused) {
            }
        }
        // Only fetch the logo when it is not already in the disk cache.
        if (missing) {
            ImageRequest.Builder builder = new ImageRequest.Builder(context);
            builder.data(str);
            Coil.imageLoader(context).enqueue(builder.build());
        }
        return Unit.INSTANCE;
    }
}
