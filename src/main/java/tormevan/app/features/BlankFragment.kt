/*
 * Fragment with an empty layout that watches NavigationController.blankScreenRequested and,
 * through NavigationCollector, moves on to the navigation drawer when the flow emits false.
 */
package tormevan.app.features

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import app.deeplink.BaseHiltFragment

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

import app.ui3.NavigationController

import yoio.app.R

@AndroidEntryPoint
class BlankFragment : BaseHiltFragment(R.layout.fragment_blank) {

    @Inject
    lateinit var navigationController: NavigationController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (viewLifecycleOwner.lifecycleScope).launch {
            navigationController.blankScreenRequested.collect(NavigationCollector(this@BlankFragment))
        }
    }

}
