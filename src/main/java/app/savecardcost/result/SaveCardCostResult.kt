package app.savecardcost.result

import java.io.Serializable

/** What the save-card-cost screen hands back ("SaveCardCostNavigationResult") once the rider accepts the cost. */
class SaveCardCostResult : Serializable
