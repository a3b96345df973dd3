/*
 * Turns a list of LocalizationEntry rows into a LocalizedStrings map keyed by the entry key. It is
 * a three-argument suspend lambda whose invoke uses only the first argument, the list, and the
 * third, the continuation, and then runs the body straight away without suspending.
 */
package app.localization;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "tormevan.core.data.app.LocalizationRepositoryImpl$localization$2$2", f = "LocalizationRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class LocalizationMapper extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public List entries;

    public LocalizationMapper(Continuation<? super LocalizationMapper> continuation) {
        super(3, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        List list = (List) obj;
        Continuation continuation = (Continuation) obj3;
        LocalizationMapper localizationMapper = new LocalizationMapper(continuation);
        // Each call gets a fresh instance, so the list field is never shared between invocations.
        localizationMapper.entries = list;
        return localizationMapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Iterable iterable = (Iterable) this.entries;
        // The map is presized from the list length so it does not need to grow. For 30 entries
        // mapCapacity gives 30/0.75+1 = 41. A non-collection iterable counts as 10, and any result
        // under 16 is raised to 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            LocalizationEntry localizationEntry = (LocalizationEntry) it.next();
            // A later entry with the same key overwrites the earlier value but keeps the key's
            // first position in the map. Null keys and null values are stored as they are.
            linkedHashMap.put(localizationEntry.key, localizationEntry.value);
        }
        return new LocalizedStrings(linkedHashMap);
    }
}
