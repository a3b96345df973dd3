/*
 * Serializable value object reporting a vehicle's new pause state. Equality needs both the vehicle
 * id and the paused flag to match, and the hash and string form use the same two fields.
 */
package app.home;

import java.io.Serializable;

public final class VehiclePauseStateUpdatedResult implements Serializable {
    public final int vehicleId;
    public final boolean paused;

    public VehiclePauseStateUpdatedResult(int vehicleId, boolean paused) {
        this.vehicleId = vehicleId;
        this.paused = paused;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VehiclePauseStateUpdatedResult)) {
            return false;
        }
        VehiclePauseStateUpdatedResult vehiclePauseStateUpdatedResult = (VehiclePauseStateUpdatedResult) obj;
        return this.vehicleId == vehiclePauseStateUpdatedResult.vehicleId && this.paused == vehiclePauseStateUpdatedResult.paused;
    }

    @Override
    public final int hashCode() {
        // Example: vehicle 7 hashes to 7*31+1 = 218 when paused and 217 when not, so the same
        // vehicle gets a different hash in each state.
        return (this.vehicleId * 31) + (this.paused ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("VehiclePauseStateUpdatedResult(vehicleId=");
        sb.append(this.vehicleId);
        sb.append(", paused=");
        sb.append(this.paused);
        sb.append(")");
        return sb.toString();
    }
}
