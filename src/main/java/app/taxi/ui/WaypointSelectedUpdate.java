/*
 * Applies a ChoosePlaceOnMap.PlaceSelected result to the view model by writing its place into the
 * waypoint at its index. It clears suggestionsState, copies the waypoints and replaces that entry.
 * It then stores the copy through setWaypoints in a nested mutable snapshot, updates the matching
 * waypointList item, and points waypointIndexState at the first waypoint whose placeId is still
 * empty.
 */
package app.taxi.ui;

import kotlin.jvm.functions.Function2;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import kotlin.reflect.KProperty;
import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import tormevan.app.data.taxi.Place;
import tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMap;
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel$observeNavigationResult$1$1", f = "TaxiWhereToGoViewModel.kt", l = {}, m = "invokeSuspend")
public final class WaypointSelectedUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    // The PlaceSelected passed to create; invokeSuspend reads its index and place.
    public Object item;
    public final TaxiWhereToGoViewModel viewModel;

    public WaypointSelectedUpdate(TaxiWhereToGoViewModel taxiWhereToGoViewModel, Continuation<? super WaypointSelectedUpdate> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = taxiWhereToGoViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        WaypointSelectedUpdate waypointSelectedUpdate = new WaypointSelectedUpdate(this.viewModel, (Continuation) continuation);
        waypointSelectedUpdate.item = obj;
        return (Continuation<Unit>) (Continuation) waypointSelectedUpdate;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((WaypointSelectedUpdate) (Object) create((ChoosePlaceOnMap.PlaceSelected) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ChoosePlaceOnMap.PlaceSelected placeSelected = (ChoosePlaceOnMap.PlaceSelected) this.item;
        KProperty<Object>[] kPropertyArr = TaxiWhereToGoViewModel.properties;
        TaxiWhereToGoViewModel taxiWhereToGoViewModel = this.viewModel;
        ArrayList arrayList = new ArrayList((Collection) taxiWhereToGoViewModel.getWaypoints());
        // Suggestions are cleared before the waypoint is stored, so no old suggestion list remains
        // once a place comes from the map.
        taxiWhereToGoViewModel.suggestionsState.setValue(CollectionsKt.emptyList());
        int i = placeSelected.index;
        Place place = placeSelected.place;
        // The index is used unchecked: a value outside 0 to size minus 1 throws
        // IndexOutOfBoundsException, and only the suggestions clear has happened by then.
        arrayList.set(i, place);
        // Store the updated waypoints inside a nested mutable snapshot
        Snapshot current = Snapshot.Companion.getCurrent();
        MutableSnapshot mutableSnapshot = current instanceof MutableSnapshot ? (MutableSnapshot) current : null;
        MutableSnapshot nested;
        // Throws IllegalStateException when the current snapshot is read-only or no nested
        // snapshot can be taken; the suggestions are already cleared by then.
        if (mutableSnapshot == null || (nested = mutableSnapshot.takeNestedMutableSnapshot(null, null)) == null) {
            throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
        }
        try {
            Snapshot previous = nested.makeCurrent();
            try {
                taxiWhereToGoViewModel.setWaypoints(arrayList);
            } finally {
                nested.restoreCurrent(previous);
            }
            // apply makes the write visible outside the nested snapshot and check throws on a
            // failed apply; dispose always runs afterwards.
            nested.apply().check();
        } finally {
            nested.dispose();
        }
        String name = place.name;
        int length = name.length();
        PlaceListItem placeListItem = WhereToGoHandlersKt.placeListItem(name, length);
        // Uses the same index as the waypoint, so the two lists stay aligned slot for slot.
        taxiWhereToGoViewModel.waypointList.set(i, placeListItem);
        // Index of the first waypoint that is still empty, or -1
        Iterator it = arrayList.iterator();
        int i2 = 0;
        while (true) {
            if (it.hasNext()) {
                if (((Place) it.next()).placeId.length() == 0) {
                    break;
                }
                i2++;
            } else {
                i2 = -1;
                break;
            }
        }
        // Example: placeIds "x", "", "" give 1; when every placeId is non-empty the result is -1.
        taxiWhereToGoViewModel.waypointIndexState.setValue(new Integer(i2));
        return Unit.INSTANCE;
    }
}
