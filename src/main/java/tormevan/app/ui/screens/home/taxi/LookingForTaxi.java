/*
 * Holds the state of an ongoing taxi search and exposes it to the UI as a flow. startSearch
 * records the pickup and dropoff points, then sets a time record and a progress value in two state
 * flows; clearSearch sets both flows back to null. uiState combines the two flows through
 * UiStateCombiner. It emits null while either flow is null, and otherwise a SearchingDriver
 * carrying the seconds counted so far, the progress and the current point lists.
 * TaxiRideSearchTime pairs a starting second count with the boot-relative clock reading taken when
 * the record was made.
 */
package tormevan.app.ui.screens.home.taxi;

import android.os.SystemClock;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.ResultKt;

/* compiled from: LookingForTaxi.kt */
public final class LookingForTaxi {
    /**
     * Read by the combiner when a value is emitted, not captured when the search starts.
     */
    public List<LatLng> dropoffPoints;
    /**
     * Holds the progress value, or null when no search is active.
     */
    public final MutableStateFlow searchProgress;
    /**
     * Holds the search time record, or null when no search is active.
     */
    public final MutableStateFlow searchTime;
    /**
     * The first emission is null because both flows start at null; combine reruns the combiner
     * whenever either flow takes a new value.
     */
    public final Flow<TaxiHomeState.SearchingDriver> uiState;
    public List<LatLng> pickupPoints = null;

    public LookingForTaxi() {
        MutableStateFlow create = StateFlowKt.MutableStateFlow(null);
        this.searchTime = create;
        MutableStateFlow create2 = StateFlowKt.MutableStateFlow(null);
        this.searchProgress = create2;

        // Combines the search time and progress into the booking UI state
        @DebugMetadata(c = "tormevan.app.ui.screens.home.taxi.LookingForTaxi$uiState$1", f = "LookingForTaxi.kt", l = {}, m = "invokeSuspend")
        final class UiStateCombiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {
            // Filled per call from the first combined value; null when no search is active.
            public TaxiRideSearchTime taxiRideSearchTime;
            public Integer progress;

            public UiStateCombiner(Continuation<? super UiStateCombiner> continuation) {
                super(3, (Continuation) continuation);
            }

            @Override // kotlin.jvm.functions.Function3
            public final Object invoke(Object obj, Object obj2, Object obj3) {
                TaxiRideSearchTime searchTimeArg = (TaxiRideSearchTime) obj;
                Integer progressArg = (Integer) obj2;
                Continuation continuation = (Continuation) obj3;
                // A fresh instance per emission keeps this call's pair of values apart from any
                // other call's.
                UiStateCombiner uiStateCombiner = new UiStateCombiner(continuation);
                uiStateCombiner.taxiRideSearchTime = searchTimeArg;
                uiStateCombiner.progress = progressArg;
                return uiStateCombiner.invokeSuspend(Unit.INSTANCE);
            }

            @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
            public final Object invokeSuspend(Object obj) {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                TaxiRideSearchTime taxiRideSearchTime = this.taxiRideSearchTime;
                Integer num = this.progress;
                // A missing value in either flow means no active search, so the UI state is null.
                if (taxiRideSearchTime == null || num == null) {
                    return null;
                }
                // Seconds shown are the whole seconds since the record was made plus the starting
                // count. Example: record made at 10,000 ms, now 12,500 ms, secondsPassed 5 gives 2
                // + 5 = 7. The count is recomputed only when a flow emits, not on a timer.
                return new TaxiHomeState.SearchingDriver((int) ((SystemClock.elapsedRealtime() - taxiRideSearchTime.elapsedMillisSinceBootWhenCreated) / 1000) + taxiRideSearchTime.secondsPassed, num, LookingForTaxi.this.pickupPoints, LookingForTaxi.this.dropoffPoints);
            }
        }
        UiStateCombiner uiStateCombiner = new UiStateCombiner(null);
        // This instance only supplies the behaviour; its invoke creates a new combiner for each
        // emission.
        this.uiState = FlowKt.combine(create, create2, uiStateCombiner);
    }

    /**
     * i is the progress value, i2 the seconds already passed, and list and list2 are the pickup
     * and dropoff points.
     */
    public final void startSearch(int i, int i2, ArrayList<LatLng> list, List<LatLng> list2) {
        // The point lists are set before the flows, so the emissions those writes trigger already
        // see the new lists.
        this.pickupPoints = list;
        this.dropoffPoints = list2;
        // Mask 2 keeps i2 as the starting seconds and stamps the current clock reading. The new
        // reading normally makes the record unequal to the previous one, which StateFlow needs
        // before it emits.
        this.searchTime.setValue(new TaxiRideSearchTime(i2, 2));
        // StateFlow skips equal values, so repeating the same progress number does not emit by
        // itself.
        this.searchProgress.setValue(Integer.valueOf(i));
    }

    public final void clearSearch() {
        // Setting either flow to null is enough to make uiState emit null.
        this.searchTime.setValue(null);
        this.searchProgress.setValue(null);
        this.pickupPoints = null;
    }

    /* compiled from: LookingForTaxi.kt */
    public static final class TaxiRideSearchTime {
        public final int secondsPassed;
        public final long elapsedMillisSinceBootWhenCreated;

        public TaxiRideSearchTime() {
            // Mask 3 gives zero seconds and the current clock reading.
            this(0, 3);
        }

        // Bit 1 of the mask zeroes the seconds, bit 2 takes the current elapsed realtime
        public TaxiRideSearchTime(int i, int defaultsMask) {
            // With bit 2 clear the clock field is 0, so the elapsed time later counts all the time
            // since boot.
            long j = (defaultsMask & 2) != 0 ? SystemClock.elapsedRealtime() : 0L;
            int seconds = (defaultsMask & 1) != 0 ? 0 : i;
            this.secondsPassed = seconds;
            this.elapsedMillisSinceBootWhenCreated = j;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TaxiRideSearchTime)) {
                return false;
            }
            TaxiRideSearchTime taxiRideSearchTime = (TaxiRideSearchTime) obj;
            // Equality covers both fields; this matters because the record lives in a StateFlow
            // that drops equal values.
            return this.secondsPassed == taxiRideSearchTime.secondsPassed && this.elapsedMillisSinceBootWhenCreated == taxiRideSearchTime.elapsedMillisSinceBootWhenCreated;
        }

        @Override
        public final int hashCode() {
            // Combines the two fields with the usual multiplier of 31, consistent with equals.
            return (this.secondsPassed * 31) + Long.hashCode(this.elapsedMillisSinceBootWhenCreated);
        }

        @Override
        public final String toString() {
            int i = this.secondsPassed;
            return "TaxiRideSearchTime(secondsPassed=" + i + ", elapsedMillisSinceBootWhenCreated=" + this.elapsedMillisSinceBootWhenCreated + ")";
        }
    }
}
