/*
 * Backs a dialog where the user types an access code to join a private fleet. The code lives in a
 * TextField saved through SavedStateHandle and flows out as uiState2, then accessCodeState, then
 * confirmEnabled, each of which runs only while collected and stops 5 seconds after the last
 * collector leaves. Tapping the positive button sends uiState2's text. A success response saves
 * any returned fleets and opens a message dialog that replaces the join route. An error response
 * writes its message into the field. isJoining is raised when the request starts and lowered on
 * the error paths, which gates confirmEnabled.
 */
package tormevan.app.ui.screens.fleetjoin

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import app.api.AppConfigFetcher

import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow

import app.apierror.compose.apiErrorRoute

import fleets.JoinFleetRequest
import fleets.JoinFleetResponseMapper
import fleets.JoinFleetResultHandler
import app.orders.RepositoryHolder

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import app.ui3.NavigationController

import androidx.navigation.navOptions

import requests.RequestLauncher

import app.fetch.Fetcher

import tormevan.app.data.user.JoinPrivateFleetResponseError
import tormevan.app.data.user.JoinPrivateFleetResponseSuccess
import tormevan.core.ui.base.TextField
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs

import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable

import androidx.compose.runtime.snapshots.Snapshot

import kotlinx.coroutines.flow.MutableStateFlow

import kotlinx.coroutines.flow.SharingStarted

@OptIn(SavedStateHandleSaveableApi::class)
class JoinFleetViewModel(
    savedStateHandle: SavedStateHandle,
    private val appConfigFetcher: AppConfigFetcher,
    private val navigationController: NavigationController,
    private val configRepository: RequestLauncher,
    private val repositoryHolder: RepositoryHolder,
) : ViewModel() {
    /**
     * Set to true by onStart. Reset only in the error-response and failure branches, because on
     * success the dialog navigates away.
     */
    private val isJoining = MutableStateFlow(false)
    /**
     * The saveable delegate keeps the MutableState's TextField in savedStateHandle, so a typed
     * code survives state restoration. Reads and writes are snapshot state, which lets
     * snapshotFlow observe them.
     */
    private var _accessCodeField by savedStateHandle.saveable { mutableStateOf(TextField()) }
    /**
     * Re-emits each time an assignment to _accessCodeField is applied. Its seed is a default
     * TextField(), so until a collector starts, uiState2.value holds that default rather than the
     * saved code.
     */
    val uiState2 = snapshotFlow { _accessCodeField }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000L),
        TextField()
    )

    /**
     * onStart flips isJoining, so confirmEnabled turns false at once. request builds a Fetcher
     * from the request, dispatcher, mapper and handler, then suspends until its flow's first
     * value. onSuccess then branches on the response type.
     */
    fun onPositiveButtonClick() {
        configRepository.launchRequest(
            viewModelScope,
            onStart = { isJoining.value = true },
            request = {
                (
                    Fetcher(
                        JoinFleetRequest(repositoryHolder, uiState2.value.text, null),
                        repositoryHolder.dispatcher,
                        JoinFleetResponseMapper(repositoryHolder),
                        JoinFleetResultHandler(repositoryHolder, null)
                    ).flow
                ).first()
            },
            onSuccess = {
                when (it) {
                    is JoinPrivateFleetResponseSuccess -> {
                        // Fleets are stored only when the response carries them; a null list
                        // leaves the saved fleets as they are.
                        it.fleets?.let { fleets -> repositoryHolder.saveFleets(fleets) }

                        // The server's message is shown with an emoji in the api-error dialog
                        // route. Because JoinFleetNavOptions pops "joinFleetRoute" inclusively,
                        // back does not reopen the join dialog.
                        navigationController.navigate(
                            direction = apiErrorRoute(
                                args = ApiErrorDialogArgs(
                                    message = it.message,
                                    emoji = "🎉"
                                ),
                                navOptions = navOptions(JoinFleetNavOptions)
                            )
                        )
                    }

                    is JoinPrivateFleetResponseError -> {
                        // The saved field is updated inside a nested mutable snapshot; the
                        // change becomes visible outside only when it is applied.
                        Snapshot.withMutableSnapshot {
                            // The accessCode getter and accessCodeState report this message only
                            // when withError leaves isError set.
                            _accessCodeField = _accessCodeField.withError(it.message)
                        }
                        // Lowering the flag lets confirmEnabled turn true again, so the user can
                        // retry with an edited code.
                        isJoining.value = false
                    }

                    else -> {}
                }
            },
            onError = { _ ->
                // The saved field is updated inside a nested mutable snapshot
                Snapshot.withMutableSnapshot {
                    // Unlike the error-response branch, this passes null, so no server message
                    // reaches the field.
                    _accessCodeField = _accessCodeField.withError(null)
                }
                isJoining.value = false
                false
            }
        )
    }

    /** The dialog's strings. */
    val strings: AppConfigFetcher
        get() = appConfigFetcher

    /** The access code as the dialog edits it; setting it replaces the saved field (and clears its error). */
    var accessCode: app.ui.base.AccessCodeState
        get() = app.ui.base.AccessCodeState(_accessCodeField.text, if (_accessCodeField.isError) _accessCodeField.error.orEmpty() else null)
        set(value) {
            // The error is copied only when hasError() is true. For example,
            // AccessCodeState("AB12") without an error becomes TextField("AB12", null, false).
            _accessCodeField = TextField(value.code, if (value.hasError()) value.error else null, value.hasError())
        }

    // Follows uiState2, so while the dialog collects this, uiState2 (whose text the join sends) is kept current.
    val accessCodeState: kotlinx.coroutines.flow.StateFlow<app.ui.base.AccessCodeState> = uiState2.map {
        // A field flagged isError with a null error maps to an error of "". An unflagged field
        // maps to null whatever error text it holds.
        app.ui.base.AccessCodeState(it.text, if (it.isError) it.error.orEmpty() else null)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000L),
        app.ui.base.AccessCodeState("", null)
    )

    /** Join can be tapped once a code is typed, and not while a join runs. */
    val confirmEnabled: kotlinx.coroutines.flow.StateFlow<Boolean> =
        kotlinx.coroutines.flow.combine(accessCodeState, isJoining) { code, joining -> code.code.isNotEmpty() && !joining }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), false)

    /** Cancel or a tap outside: the dialog's route is popped. */
    fun onDismissRequest() {
        // Uses the same route name that JoinFleetNavOptions passes to popUpTo.
        navigationController.navigate(app.ui3.NavRoute.NavRouteOptions("joinFleetRoute", true))
    }
}
