/*
 * Groups callback implementations with static Parcel, composer and provider helpers. On success,
 * onCompleted turns FeatureConfig on and fills FeatureConfig.entries from the string array in the
 * app settings queried for the SDK's application id. It falls back to FeatureConfig's default set
 * when that array is missing or empty. Other members read the target SDK version, filter attach
 * info, and name initialization states. The Parcel helpers write list and map sizes before handing
 * back an iterator for the caller to write the elements.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Parcel;

import androidx.compose.ui.platform.d5_2;

import camera.AttachTracker;

import com.google.android.gms.maps.model.LatLng;

import app.util.Composer;
import compose.ComposerSession;
import compose.NodeUpdater;
import compose.UpdaterScope;

import features.FeatureConfig;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import layout.ConfigurationSetter;
import layout.LayoutNodeSetter;

import mapui.MapController;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.json.JSONArray;

import results.Operation;
import results.OperationResult;

import sdk.SdkConfig;

import settings.AppSettings;
import settings.AppSettingsManager;
import settings.FeatureChecker;

import versions.VersionComponent;

public final class ConfigLoader implements AttachTracker.Filter, FeatureChecker.Callback, VersionComponent.Extractor, Operation.Listener, MapController.ClickListener {
	public ConfigLoader(int i) {
	}

	/**
	 * Both strings are added to the caller's builder and its full text is registered under name;
	 * the returned builder is new and empty, while the caller's builder keeps its content.
	 */
	public static StringBuilder appendAndRegister(StringBuilder builder, String first, String second, ConfigurableProvider configurableProvider, String name) {
		builder.append(first);
		builder.append(second);
		configurableProvider.addAlgorithm(name, builder.toString());
		return new StringBuilder();
	}

	@Override
	public void onResult(OperationResult result) {
	}

	@Override
	public boolean matches(AttachTracker.Info info) {
		// Stricter than an attached-only check: info must be both active and attached.
		return info.active && info.attached;
	}

	@Override
	public String extract(Context context) {
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		// A missing application info gives an empty string; otherwise the number is returned as
		// text, e.g. 33 becomes "33".
		return applicationInfo == null ? "" : String.valueOf(applicationInfo.targetSdkVersion);
	}

	@Override
	public void onClick(LatLng latLng) {
	}

	@Override
	public void onCompleted(boolean success) {
		try {
			if(success) {
				// The feature is enabled even when the settings query returns null, in which case
				// entries keep their previous value.
				FeatureConfig.enabled = true;
				AppSettingsManager settingsManager = AppSettingsManager.INSTANCE;
				HashSet names = null;
				AppSettings settings = AppSettingsManager.querySettings(SdkConfig.getApplicationId(), false);
				if(settings != null) {
					JSONArray entries = settings.entries;
					// An empty array is treated like a missing one, so names stays null and the
					// defaults are used.
					if(entries != null && entries.length() != 0) {
						names = new HashSet();
						int length = entries.length();
						for(int index = 0; index < length; ++index) {
							// JSONArray.getString can throw the checked JSONException, which is
							// why the body is wrapped and rethrown through sneakyThrow.
							names.add(entries.getString(index));
						}
					}

					if(names == null) {
						names = (HashSet)FeatureConfig.defaultEntries.getValue();
					}

					// Only reached when settings exist, so a failed query leaves entries
					// unchanged.
					FeatureConfig.entries = names;
				}
			}
		}
		catch(Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	public static String initStateName(int value) {
		// Codes 1 to 5 give NOT_INITIALIZED, INITIALIZING, PENDING_RELEASE, READY and RELEASED;
		// any other code gives the text "null".
		return value != 1 ? value != 2 ? value != 3 ? value != 4 ? value != 5 ? "null" : "RELEASED" : "READY" : "PENDING_RELEASE" : "INITIALIZING" : "NOT_INITIALIZED";
	}

	public static UpdaterScope composeAndWrapState(Composer composer, d5_2 configuration, ConfigurationSetter setter, Composer targetComposer) {
		// Updates and calls h() on composer, but the returned scope wraps targetComposer, a
		// separate argument.
		NodeUpdater.update(composer, configuration, setter);
		composer.h();
		return new UpdaterScope<>(targetComposer);
	}

	public static Iterator writeListSize(List list, Parcel parcel) {
		// The size is written before any element, so the reading side can learn the count first;
		// the caller must then write each element from the returned iterator.
		parcel.writeInt(list.size());
		return list.iterator();
	}

	public static Iterator writeMapEntries(Parcel parcel, int value, Map map) {
		// value is written before the size, and the reading side must follow the same order.
		parcel.writeInt(value);
		parcel.writeInt(map.size());
		return map.entrySet().iterator();
	}

	public static void configureAndListen(int key, ComposerSession composer, int nodeKey, LayoutNodeSetter setter) {
		// The key group is opened before the setter is applied, so the setter runs inside that
		// group.
		composer.beginKeyGroup(key);
		composer.applyNodeSetter(nodeKey, setter);
	}

	// Rethrows checked exceptions without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked and erased at runtime, so the original throwable propagates as is.
		throw (T) thrown;
	}
}
