package tormevan.app.data.app

/**
 * Body of GET user/current/flow.
 */
data class CurrentFlowResponse(
    @JvmField val flow: String?
)
