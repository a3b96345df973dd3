/*
 * Lists the countries for a dial-code picker and narrows them as the query changes. Each new query
 * value is mapped into a filtered list, which is shared as state. The chosen country is sent back
 * to the login route as a navigation argument.
 */
package tormevan.app.ui.screens.choosecountry

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AppConfigFetcher
import countries.Country
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.ui3.NavRoute
import app.ui3.NavigationController
import java.util.Locale

internal class ChooseCountryViewModel(
    private val preferences: AppConfigFetcher,
    private val navigator: NavigationController
) : ViewModel() {

    private val searchQuery = MutableStateFlow("")

    /**
     * The read-only view keeps searchQuery writable only through onQueryChange.
     */
    private val queryFlow = searchQuery.asStateFlow()
    val countries = queryFlow
        .map { query ->
            if (query.isEmpty()) {
                // An empty query returns every country, in the enum's declaration order.
                Country.values().toList()
            } else {
                // Matches the dial code or the localized country name, ignoring a leading "+"
                val normalizedQuery = query.replace("+", "").lowercase(Locale.getDefault())
                // Matching is a substring test against both the dial code and the country name in
                // the default locale. For example, "+44" becomes "44" and matches any dial code
                // containing 44.
                Country.values().filter { country ->
                    val locale = Locale.getDefault()
                    country.dialCode.lowercase(locale).contains(normalizedQuery) ||
                        Locale("", country.isoCode).displayCountry.lowercase(locale).contains(normalizedQuery)
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val query: StateFlow<String> = queryFlow
    val strings = preferences.localizedStrings()

    fun onQueryChange(query: String) {
        searchQuery.value = query
    }

    /** Back on the login screen, with the country as the registration graph's result. */
    fun onCountrySelected(country: Country) {
        // Pops back to loginRoute while keeping it on the stack. The enum constant's name, not its
        // ISO code, is passed under selectedCountry.
        navigator.navigate(
            NavRoute.NavRouteOptions("loginRoute", false, NavRoute.NavArgument(country.name, "selectedCountry", "registrationGraph"))
        )
    }
}
