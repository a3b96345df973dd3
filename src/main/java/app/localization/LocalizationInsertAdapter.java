package app.localization;

import tormevan.app.database.RiderAppDatabase;

public final class LocalizationInsertAdapter extends r6.f_2 {
    public LocalizationInsertAdapter(RiderAppDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // On a uniqueness conflict the existing row is replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `Localization` (`key`,`value`) VALUES (?,?)";
    }

    @Override
    public final void d(v6.f_2 statement, Object obj) {
        LocalizationEntry localizationEntry = (LocalizationEntry) obj;
        String str = localizationEntry.key;
        // A null field goes through q0 instead of o. Indexes 1 and 2 follow the column order of
        // the INSERT.
        if (str == null) {
            statement.q0(1);
        } else {
            statement.o(1, str);
        }
        String str2 = localizationEntry.value;
        if (str2 == null) {
            statement.q0(2);
        } else {
            statement.o(2, str2);
        }
    }
}
