/*
 * Serializable value object naming which vehicle's ride to end; equality, hash code and string
 * form all depend only on vehicleId.
 */
package app.home;

import java.io.Serializable;

public final class EndRideEvent implements Serializable {
    public final int vehicleId;

    public EndRideEvent(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EndRideEvent)) {
            return false;
        }
        return this.vehicleId == ((EndRideEvent) obj).vehicleId;
    }

    @Override
    public final int hashCode() {
        // Using the id directly as the hash keeps it consistent with equals, which compares only
        // that field.
        return this.vehicleId;
    }

    @Override
    public final String toString() {
        return new StringBuilder("EndRideEvent(vehicleId=").append(this.vehicleId).append(")").toString();
    }
}
