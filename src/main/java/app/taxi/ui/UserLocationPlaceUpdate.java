/*
 * Turns a ReverseGeocodeResponse for the user's Location into a Place and makes it the first
 * waypoint of the view model. The waypoint list is copied, slot 0 is replaced, and the copy is
 * stored through setWaypoints inside a nested mutable snapshot. Then the matching item in
 * waypointList is replaced, and waypointIndexState is pointed at the first waypoint whose placeId
 * is still empty. A response without a placeId leaves everything unchanged.
 */
package app.taxi.ui;

import androidx.compose.ui.text.TextRangeKt;
import android.location.Location;
import kotlin.jvm.functions.Function2;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import kotlin.reflect.KProperty;
import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import tormevan.app.data.taxi.Place;
import tormevan.app.data.taxi.ReverseGeocodeResponse;
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import androidx.compose.ui.text.input.TextFieldValue;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel$userLocationToPlace$2", f = "TaxiWhereToGoViewModel.kt", l = {}, m = "invokeSuspend")
public final class UserLocationPlaceUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object response;
    // Supplies the coordinates of the new Place; the response supplies only the name and the
    // placeId.
    public final Location location;
    public final TaxiWhereToGoViewModel viewModel;

    public UserLocationPlaceUpdate(Location location, Continuation continuation, TaxiWhereToGoViewModel taxiWhereToGoViewModel) {
        super(2, continuation);
        this.location = location;
        this.viewModel = taxiWhereToGoViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        UserLocationPlaceUpdate userLocationPlaceUpdate = new UserLocationPlaceUpdate(this.location, continuation, this.viewModel);
        userLocationPlaceUpdate.response = obj;
        return (Continuation<Unit>) (Continuation) userLocationPlaceUpdate;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((UserLocationPlaceUpdate) (Object) create((ReverseGeocodeResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ReverseGeocodeResponse reverseGeocodeResponse = (ReverseGeocodeResponse) this.response;
        if (reverseGeocodeResponse.placeId != null) {
            String responseName = reverseGeocodeResponse.name;
            Location location = this.location;
            // Longitude is passed before latitude, and a null name becomes an empty string, so the
            // Place never gets a null name.
            Place place = new Place(responseName == null ? "" : responseName, location.getLongitude(), location.getLatitude(), reverseGeocodeResponse.placeId);
            KProperty<Object>[] kPropertyArr = TaxiWhereToGoViewModel.properties;
            TaxiWhereToGoViewModel taxiWhereToGoViewModel = this.viewModel;
            // Works on a copy, so the view model's current list is not changed in place; set(0,
            // ...) throws IndexOutOfBoundsException if the list is empty.
            ArrayList arrayList = new ArrayList((Collection) taxiWhereToGoViewModel.getWaypoints());
            arrayList.set(0, place);
            // Store the updated waypoints inside a nested mutable snapshot
            Snapshot current = Snapshot.Companion.getCurrent();
            MutableSnapshot mutableSnapshot = current instanceof MutableSnapshot ? (MutableSnapshot) current : null;
            MutableSnapshot nested;
            // Fails with IllegalStateException when the current snapshot is read-only or a nested
            // snapshot cannot be taken.
            if (mutableSnapshot == null || (nested = mutableSnapshot.takeNestedMutableSnapshot(null, null)) == null) {
                throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
            }
            try {
                Snapshot previous = nested.makeCurrent();
                try {
                    taxiWhereToGoViewModel.setWaypoints(arrayList);
                } finally {
                    // restoreCurrent runs in finally, so the previous snapshot becomes current
                    // again even if setWaypoints throws.
                    nested.restoreCurrent(previous);
                }
                // apply publishes the write to the parent snapshot and check throws if the apply
                // failed; dispose in the outer finally releases the nested snapshot either way.
                nested.apply().check();
            } finally {
                nested.dispose();
            }
            String name = place.name;
            int length = name.length();
            PlaceListItem placeListItem = WhereToGoHandlersKt.placeListItem(name, length);
            // waypointList is updated only after the snapshot has applied, so it follows the
            // stored waypoints.
            taxiWhereToGoViewModel.waypointList.set(0, placeListItem);
            // Index of the first waypoint that is still empty, or -1
            Iterator it = arrayList.iterator();
            int i = 0;
            while (true) {
                if (it.hasNext()) {
                    if (((Place) it.next()).placeId.length() == 0) {
                        break;
                    }
                    i++;
                } else {
                    i = -1;
                    break;
                }
            }
            // Example: placeIds "a", "", "b" give 1; "a", "b" give -1, meaning no waypoint is left
            // to fill.
            taxiWhereToGoViewModel.waypointIndexState.setValue(new Integer(i));
        }
        return Unit.INSTANCE;
    }
}
