package tormevan.app.ui.screens.support

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import app.api.AppConfigFetcher

import androidx.lifecycle.viewModelScope
import app.core.analytics.ScreenTracking
import com.squareup.moshi.Moshi

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

import app.ui3.NavigationController

import app.orders.RepositoryHolder

import app.anchored.RouteEncoder

import tickets.TicketFlow
import tickets.TicketRepository

import unnamed.MiscUtils

import app.support.items.SupportItem
import app.ui3.NavRoute
import kotlinx.coroutines.flow.StateFlow
import tormevan.app.data.user.User

class SupportViewModel(
    savedStateHandle: SavedStateHandle,
    dataSource: TicketRepository,
    holder: RepositoryHolder,
    val navigator: NavigationController,
    val router: AppConfigFetcher,
): ViewModel() {
    /**
     * Arguments arrive as an encoded JSON string under argumentPlaceholder; a missing entry throws
     * during construction.
     */
    val args: SupportArgs = MiscUtils.invokeProxy(
        Moshi.Builder(),
        SupportArgs::class.java,
        RouteEncoder.decode(
            savedStateHandle.get<String>("argumentPlaceholder")
                ?: throw Throwable("argumentPlaceholder not set")
        ),
    )
    val baseState = holder.user
    /**
     * Keeps the last ticket state while subscribed and for 5 seconds after the last subscriber
     * leaves; null until the first value.
     */
    val state = flow(TicketFlow(dataSource, args.controlFlow, null))
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            null,
        )

    init {
        ScreenTracking.screenOpened("support")
    }

    /** The items of the flow's support screen; null until loaded. */
    val supportItems: StateFlow<List<SupportItem>?> = state

    /** The signed-in user, whom the chat logs in. */
    val user: StateFlow<User?> = holder.user

    /** What the tutorial and e-mail items use: the flow's tutorial and the user's phone number (null when signed out). */
    val supportInfo: SupportInfo
        get() = SupportInfo(args.controlFlow, user.value?.phone)

    fun onBackButtonPressed() = navigator.navigate(NavRoute.NavigateUp)
}
