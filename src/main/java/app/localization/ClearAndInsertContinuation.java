/*
 * Suspension frame for the default clearAndInsert method, keeping the dao, the list, the resumed
 * result and a label across suspensions.
 */
package app.localization;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "tormevan.core.data.app.LocalizationDao$DefaultImpls", f = "LocalizationDao.kt", l = {24, 25}, m = "clearAndInsert")
public final class ClearAndInsertContinuation extends ContinuationImpl {
    public LocalizationDao dao;
    public List items;
    public Object result;
    public int stateBits;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the frame as resumed, the Kotlin convention that lets the
        // callee reuse this frame instead of allocating one; the null arguments are passed because
        // the frame itself is supplied.
        this.stateBits |= Integer.MIN_VALUE;
        return LocalizationDao.DefaultImpls.clearAndInsert(null, null, this);
    }

    protected ClearAndInsertContinuation(Continuation<?> completion) {
        super(completion);
    }
}
