/*
 * Shows a title, a search field bound to the view model's query and a lazy list of its countries.
 * Typing goes to onQueryChange, and a tap on a row goes to onCountrySelected with that country.
 * The list is shown exactly as the view model emits it; the screen does no filtering itself.
 */
package tormevan.app.ui.screens.choosecountry

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.camera.callbacks.LoginTitleText
import app.ui.base.rememberString
import java.util.Locale

/** The country list with its search field (dial code or name); a tap picks the country. */
@Composable
internal fun ChooseCountryScreen(vm: ChooseCountryViewModel = hiltViewModel()) {
    val strings by vm.strings.collectAsStateWithLifecycle()
    val query by vm.query.collectAsStateWithLifecycle()
    val countries by vm.countries.collectAsStateWithLifecycle()
    Column(modifier = Modifier.fillMaxSize().padding(24.dp)) {
        LoginTitleText(rememberString(strings, "choose_country_title"))()
        OutlinedTextField(
            value = query,
            onValueChange = vm::onQueryChange,
            placeholder = { Text(text = rememberString(strings, "choose_country_search")) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        LazyColumn {
            // Each row shows the country's name in the device's default locale, then its dial
            // code. For example, isoCode "DE" with dialCode "+49" shows "Germany +49" on an
            // English device. Because clickable comes before padding, the whole padded row takes
            // the tap.
            items(countries) { country ->
                Text(
                    text = "${Locale("", country.isoCode).displayCountry} ${country.dialCode}",
                    modifier = Modifier.fillMaxWidth().clickable { vm.onCountrySelected(country) }.padding(vertical = 12.dp),
                )
            }
        }
    }
}
