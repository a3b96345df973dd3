package tormevan.app.ui.screens.savecardcost;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Route argument of the save-card-cost screen (as JSON): the cost of saving the card and its
 * currency, the card and its provider. The fifth value is left at its default (null) by its one caller and
 * no file in the tree names or reads it.
 */
public final class SaveCardCostArgs {
    public final String cost;
    public final String currency;
    public final String cardId;
    public final String provider;
    public final String extra;

    public SaveCardCostArgs(String cost, String currency, String cardId, String provider, String extra) {
        this.cost = cost;
        this.currency = currency;
        this.cardId = cardId;
        this.provider = provider;
        this.extra = extra;
    }

    /** The default-argument form: bit 5 of mask leaves the last value at its default (null). */
    public SaveCardCostArgs(String cost, String currency, String cardId, String provider, String extra, int mask,
            DefaultConstructorMarker marker) {
        this(cost, currency, cardId, provider, (mask & 16) != 0 ? null : extra);
    }
}
