package tormevan.app.ui.screens.endride;

import java.util.List;

/**
 * Route argument of the end-ride screen (as JSON): the ended ride, its flow ("SHARING", ...),
 * whether it is completed, and the texts the backend sent with it.
 */
public final class EndRideArgs {
    public final int rideId;
    public final String flow;
    public final boolean completed;
    public final List<String> descriptions;
    public final int vehicleTypeId;

    public EndRideArgs(int rideId, String flow, boolean completed, List<String> descriptions, int vehicleTypeId) {
        this.rideId = rideId;
        this.flow = flow;
        this.completed = completed;
        this.descriptions = descriptions;
        this.vehicleTypeId = vehicleTypeId;
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }

    public int getRideId() {
        return rideId;
    }

    public String getFlow() {
        return flow;
    }

    public boolean getCompleted() {
        return completed;
    }

    public List<String> getDescriptions() {
        return descriptions;
    }
}
