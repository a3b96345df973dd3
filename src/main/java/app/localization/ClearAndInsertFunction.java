/*
 * Wraps one clearAndInsert call as a one-argument function. invoke receives only the continuation
 * and forwards the captured dao and list to the default clearAndInsert implementation.
 */
package app.localization;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ClearAndInsertFunction implements Function1 {
    public final LocalizationDaoImpl dao;
    public final List items;

    public ClearAndInsertFunction(LocalizationDaoImpl dao, ArrayList arrayList) {
        this.dao = dao;
        this.items = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        // The single argument must be a Continuation; anything else fails this cast.
        Continuation continuation = (Continuation) obj;
        LocalizationDaoImpl localizationDaoImpl = this.dao;
        return LocalizationDao.DefaultImpls.clearAndInsert(localizationDaoImpl, this.items, continuation);
    }
}
