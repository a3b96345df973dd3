package mapui;

import tormevan.app.features.map.MapFragment;

/**
 * Cast target for MapBaseFragment's component; called at most once per fragment.
 */
public interface MapUiInjector {
    void inject(MapFragment mapFragment);
}
