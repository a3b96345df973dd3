/*
 * Resume state for a suspended endRide call on RateRideRepository, holding the repository, a label
 * and the latest result.
 */
package app.data.vehicle;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(l = {140}, m = "endRide", f = "VehicleRepository.kt", c = "tormevan.app.data.vehicle.VehicleRepository")
public final class EndRideContinuation extends ContinuationImpl {

    public RateRideRepository repositoryRef;

    public final RateRideRepository repository;

    public int label;

    public Object result;

    public EndRideContinuation(final RateRideRepository repositoryRef, final Continuation<? super EndRideContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = repositoryRef;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its lower bits, then re-enters endRide with zero
        // and nulls for its other arguments and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.repository.endRide(0, null, null, this);
    }
}
