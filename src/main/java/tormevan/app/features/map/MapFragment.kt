/*
 * Hosts the Google map screen: it binds the root layout and its overlay, collects blank-screen
 * requests from NavigationController, and launches InitMapCoroutine with the child
 * SupportMapFragment. The location and rotation observers follow the fragment's own lifecycle. The
 * collectors run in the view lifecycle scope and are cancelled when the view is destroyed. On view
 * teardown the binding is dropped and the shared MapViewModel's map state is cleared and reset.
 */
package tormevan.app.features.map

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import api.ApiRepository
import bindings.MapViewBinding
import com.google.android.gms.maps.SupportMapFragment
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mapconfig.MapConfiguration
import mapstyle.MapStyle
import app.map.ui.InitMapCoroutine
import mapui.MapBaseFragment
import mapui.MapViewModel
import app.ui3.NavigationController
import tormevan.app.location.RiderLocationObserver
import tormevan.core.RotationVectorSensorObserver
import yoio.app.R

class MapFragment :
    MapBaseFragment(R.layout.map_fragment)
{
    var mapViewBinding: MapViewBinding? = null

    @Inject lateinit var riderLocationObserver: RiderLocationObserver
    @Inject lateinit var rotationObserver: RotationVectorSensorObserver
    @Inject lateinit var navigationController: NavigationController
    @Inject lateinit var mapViewModel: MapViewModel

    @Inject lateinit var mapDataSource: ApiRepository
    var mapConfiguration: MapConfiguration? = null
    var mapStyle: MapStyle? = null
    var mapJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered against the fragment lifecycle rather than the view's, so they stay attached
        // across view recreation.
        lifecycle.addObserver(riderLocationObserver)
        lifecycle.addObserver(rotationObserver)
    }

    override fun onDestroyView() {
        // Cleared before super so nothing keeps the destroyed views; the view model's map state is
        // then nulled and reset for the next view.
        mapViewBinding = null
        mapViewModel.mapState.value = null
        mapViewModel.reset()
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Bind the layout by hand; a missing required view is reported by its resource name.
        val root = view as RelativeLayout
        // Starts as the container ID. If the container exists but the overlay does not, it becomes
        // the overlay ID, so the exception names the first required view found missing.
        var missingId = R.id.supportMapFragmentContainer
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.supportMapFragmentContainer) != null) {
            val overlay = ViewBindings.findChildViewById<View>(view, R.id.supportMapFragmentContainerOverlay)
            if (overlay != null) {
                mapViewBinding = MapViewBinding(root, overlay)

                viewLifecycleOwner.lifecycleScope.launch {
                    navigationController.blankScreenRequested.collect(BlankFragmentNavigator(this@MapFragment))
                }

                // Requires the container to already hold a SupportMapFragment; the non-null cast
                // fails otherwise.
                val mapFragment = childFragmentManager.findFragmentById(
                    R.id.supportMapFragmentContainer) as SupportMapFragment
                viewLifecycleOwner.lifecycleScope.launch(
                    block = InitMapCoroutine(this@MapFragment, mapFragment)
                )
                return
            }
            missingId = R.id.supportMapFragmentContainerOverlay
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
