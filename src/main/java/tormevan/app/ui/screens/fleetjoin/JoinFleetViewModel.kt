package tormevan.app.ui.screens.fleetjoin

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import app.api.AppConfigFetcher

import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow

import dialogs.ApiErrorDialogRoute

import fleets.JoinFleetRequest
import fleets.JoinFleetResponseMapper
import fleets.JoinFleetResultHandler
import fleets.RepositoryHolder

import flowutils.Flows

import app.ui3.NavigationController

import navoptions.NavOptionsFactory

import requests.ConfigRepository

import resources.ApiResource

import tormevan.app.data.user.JoinPrivateFleetResponseError
import tormevan.app.data.user.JoinPrivateFleetResponseSuccess
import tormevan.core.ui.base.TextField
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs

import savedstate.Saveables

import snapshots.MutableSnapshot
import snapshots.Snapshot
import snapshots.Snapshots

import statefactory.StateFlows

import stateflow.SharingPolicy

class JoinFleetViewModel(
    savedStateHandle: SavedStateHandle,
    private val appConfigFetcher: AppConfigFetcher,
    private val navigationController: NavigationController,
    private val configRepository: ConfigRepository,
    private val repositoryHolder: RepositoryHolder,
) : ViewModel() {
    /**
     * Starts false; set true when a join request begins and back to false on the error and failure
     * paths.
     */
    private val isJoining = StateFlows.create(false)
    private var _accessCodeField by Saveables.saveable(savedStateHandle) { mutableStateOf(TextField()) }
    /**
     * The upstream is kept for 5000 ms after the last collector leaves, so a brief stop such as a
     * rotation does not restart it. An empty TextField is the value until the first emission.
     */
    val uiState2 = Flows.stateIn(
        snapshotFlow { _accessCodeField },
        viewModelScope,
        SharingPolicy.whileSubscribed(5000L),
        TextField()
    )

    fun onPositiveButtonClick() {
        configRepository.execute(
            viewModelScope,
            setLoadingAction = { isJoining.value = true },
            dataFetchAction = {
                Flows.first(
                    ApiResource(
                        JoinFleetRequest(repositoryHolder, uiState2.value.text, null),
                        repositoryHolder.dispatcher,
                        JoinFleetResponseMapper(repositoryHolder),
                        JoinFleetResultHandler(repositoryHolder, null)
                    ).flow
                )
            },
            onDataFetchedAction = {
                when (it) {
                    is JoinPrivateFleetResponseSuccess -> {
                        // A null fleet list saves nothing, but the success dialog is still shown.
                        it.fleets?.let { fleets -> repositoryHolder.saveFleets(fleets) }

                        // A successful join reuses the API error dialog route, carrying the server
                        // message and a party icon as the success message.
                        navigationController.navigate(
                            direction = ApiErrorDialogRoute.create(
                                routeArgs = ApiErrorDialogArgs(
                                    message = it.message,
                                    icon = "🎉"
                                ),
                                navOptions = NavOptionsFactory.navOptions(JoinFleetNavOptions)
                            )
                        )
                    }

                    is JoinPrivateFleetResponseError -> {
                        // The saved field is updated inside a nested mutable snapshot
                        val snapshot = (Snapshots.current() as? MutableSnapshot)?.takeNestedMutableSnapshot(null, null)
                            ?: throw IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot")
                        try {
                            // enter() returns the snapshot that was current before, so it can be
                            // restored afterwards.
                            val previous = snapshot.enter()
                            try {
                                _accessCodeField = _accessCodeField.withError(it.message)
                            } finally {
                                // Restoring in finally puts the thread's previous snapshot back
                                // even if the assignment throws.
                                Snapshot.restore(previous)
                            }
                            // The change becomes visible outside only after apply. check() throws
                            // if the apply did not succeed.
                            snapshot.apply().check()
                        } finally {
                            // Disposing in finally releases the nested snapshot whether or not the
                            // apply succeeded.
                            snapshot.dispose()
                        }
                        isJoining.value = false
                    }

                    else -> {}
                }
            },
            handleFailureAction = { _ ->
                // The saved field is updated inside a nested mutable snapshot
                val snapshot = (Snapshots.current() as? MutableSnapshot)?.takeNestedMutableSnapshot(null, null)
                    ?: throw IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot")
                try {
                    val previous = snapshot.enter()
                    try {
                        // Same snapshot steps as the error branch, but with null passed as the
                        // error.
                        _accessCodeField = _accessCodeField.withError(null)
                    } finally {
                        Snapshot.restore(previous)
                    }
                    snapshot.apply().check()
                } finally {
                    snapshot.dispose()
                }
                isJoining.value = false
                false
            }
        )
    }
}
