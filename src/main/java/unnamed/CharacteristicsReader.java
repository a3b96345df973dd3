/*
 * Reads camera use-case settings out of a UseCaseOptions object, plus a few string, parcel,
 * composer and provider helpers. Most accessors call getOption with a fallback of null, false or
 * zero for an absent option. getRequiredPriority and getCaptureType instead call requireOption and
 * give no fallback. Nothing is stored between calls; each method works only on its arguments.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Range;

import camera.CaptureSettings;
import camera.SessionSettings;
import camera.UseCaseFactory;
import camera.UseCaseOptions;

import compose.ComposerSession;
import compose.UpdaterScope;

import core.CameraChooser;

import inject.InstanceSource;

import app.injection.RiderAppComponent;

import java.util.ArrayList;

import lambdas.StoredLambda;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

import scoping.CachedProvider;

public final class CharacteristicsReader {
	public static CaptureSettings.Unpacker getCaptureConfigUnpacker(UseCaseOptions options) {
		return options.getOption(UseCaseOptions.CAPTURE_CONFIG_UNPACKER, null);
	}

	/**
	 * Builds a SwitchingProvider for the component and id, then returns it as passed through
	 * CachedProvider.wrap.
	 */
	public static InstanceSource wrapWithIndex(RiderAppComponent riderAppComponent, int id) {
		return CachedProvider.wrap(new RiderAppComponent.SwitchingProvider<>(riderAppComponent, id));
	}

	/**
	 * Returns the builder rather than a String so the caller can keep appending.
	 */
	public static StringBuilder concatStringBuilderThree(String first, String second, String third) {
		return new StringBuilder(first).append(second).append(third);
	}

	public static boolean isZslDisabled(UseCaseOptions options) {
		// Falls back to Boolean.FALSE, so the unboxing cast never sees null from the fallback.
		return (Boolean)options.getOption(UseCaseOptions.ZSL_DISABLED, Boolean.FALSE);
	}

	/**
	 * Meant for a counted loop: one element is created from the parcel and added, and the advanced
	 * counter is returned, e.g. count 0 and step 1 give 1.
	 */
	public static int readParcelableIntoList(Parcelable.Creator creator, Parcel parcel, ArrayList list, int count, int step) {
		list.add(creator.createFromParcel(parcel));
		return count + step;
	}

	public static CameraChooser getCameraSelector(UseCaseOptions options) {
		return options.getOption(UseCaseOptions.CAMERA_SELECTOR, null);
	}

	public static CaptureSettings getCaptureConfig(UseCaseOptions options) {
		return options.getOption(UseCaseOptions.CAPTURE_CONFIG, null);
	}

	public static int getPriorityOrZero(UseCaseOptions options) {
		// Absent priority reads as 0; getRequiredPriority below reads the same option through
		// requireOption with no fallback.
		return (Integer)options.getOption(UseCaseOptions.OCCUPANCY_PRIORITY, 0);
	}

	public static int getRequiredPriority(UseCaseOptions options) {
		return (Integer)options.requireOption(UseCaseOptions.OCCUPANCY_PRIORITY);
	}

	public static SessionSettings.Unpacker getSessionConfigUnpacker(UseCaseOptions options) {
		return options.getOption(UseCaseOptions.SESSION_CONFIG_UNPACKER, null);
	}

	public static boolean isHighResolutionDisabled(UseCaseOptions options) {
		return (Boolean)options.getOption(UseCaseOptions.HIGH_RESOLUTION_DISABLED, Boolean.FALSE);
	}

	public static UseCaseFactory.CaptureKind getCaptureType(UseCaseOptions options) {
		// The option value is cast to CaptureKind without a fallback.
		return (UseCaseFactory.CaptureKind)options.requireOption(UseCaseOptions.CAPTURE_TYPE);
	}

	public static SessionSettings getSessionConfig(UseCaseOptions options) {
		return options.getOption(UseCaseOptions.SESSION_CONFIG, null);
	}

	public static Range getFrameRateRange(UseCaseOptions options) {
		return options.getOption(UseCaseOptions.TARGET_FRAME_RATE, null);
	}

	public static String concatStringIntString(String prefix, int value, String suffix) {
		// For example ("w=", 3, "px") yields "w=3px".
		return new StringBuilder(prefix).append(value).append(suffix).toString();
	}

	public static void invokeAndWriteOne(int changed, StoredLambda content, UpdaterScope updaterScope, ComposerSession composer, int key) {
		// The content lambda runs, with changed boxed as an Integer, before the group for key is
		// started.
		content.invoke(updaterScope, composer, Integer.valueOf(changed));
		composer.startGroup(key);
	}

	public static void registerAlgorithmWithOid(String prefix, String suffix, ConfigurableProvider configurableProvider, String name, ASN1ObjectIdentifier identifier) {
		// The two string parts are joined first, e.g. "a." and "B" become "a.B", and registered
		// under name together with the identifier.
		configurableProvider.addAlgorithm(name, identifier, prefix + suffix);
	}
}
