package app.home;

/** The continue-ride request's event; ContinueRideResultHandler reads its category before it opens the top-up screen. */
public final class ContinueRideRequestEvent {
    public static final Category category = new Category();

    public static final class Category {
    }
}
