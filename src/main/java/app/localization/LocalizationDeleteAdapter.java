package app.localization;

import tormevan.app.database.RiderAppDatabase;

public final class LocalizationDeleteAdapter extends r6.t_2 {
    public LocalizationDeleteAdapter(RiderAppDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // There is no WHERE clause, so every localization row is removed.
        return "DELETE FROM localization";
    }
}
