package tutorial

import app.flow.FlowCollectorHelper
import app.support.TutorialApi
import kotlinx.coroutines.CoroutineDispatcher
import tormevan.app.data.tutorial.ShortTutorial

/**
 * The start and end tutorials the ride screens show: the tutorials of the sharing flow for a
 * vehicle type, over [TutorialApi]; an unauthorized answer ends the session.
 */
class TutorialRepository(
    val api: TutorialApi,
    val session: FlowCollectorHelper,
    val dispatcher: CoroutineDispatcher,
) {
    /** The steps of the [kind] tutorial ("START" or "END") for the vehicle type. */
    suspend fun tutorial(vehicleTypeId: Int, kind: String): ShortTutorial {
        val tutorials = api.fetchVehicleTutorials("SHARING", vehicleTypeId)
        return ShortTutorial(if (kind == "END") tutorials.endTutorial else tutorials.startTutorial)
    }
}

/** The fetch of one tutorial, as the tutorial fetchers of the ride screens run it. */
class FetchTutorialBlock(
    private val repository: TutorialRepository,
    private val vehicleTypeId: Int,
    private val kind: String,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend () -> ShortTutorial {
    override suspend fun invoke(): ShortTutorial = repository.tutorial(vehicleTypeId, kind)
}

/** What a tutorial fetcher does on an unauthorized answer: the session ends. */
class TutorialResultBlock(
    private val repository: TutorialRepository,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend () -> Unit {
    override suspend fun invoke() = repository.session.collect()
}
