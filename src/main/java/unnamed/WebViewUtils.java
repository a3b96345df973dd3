/*
 * Provides a cursor function that reports whether another row exists, plus static helpers for
 * banner positions and result codes, composer updates and provider registration.
 * parseBannerPosition and bannerPositionName are inverses for codes 1 to 4; an unmatched name
 * throws IllegalArgumentException, while an unmatched code gives the text "null".
 */
package unnamed;

import android.database.Cursor;

import androidx.compose.ui.platform.d5_2;

import compose.ComposerSession;
import compose.NodeUpdater;
import compose.UpdaterScope;

import layout.ConfigurationSetter;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

import storage.EventStore;

public final class WebViewUtils implements EventStore.Function {
	@Override
	public Object apply(Object object) {
		// Moving the cursor is the test itself, so each call consumes the row it reports on and
		// returns a Boolean.
		return ((Cursor)object).moveToNext();
	}

	public static void setFourFlags(ComposerSession composer, boolean first, boolean second, boolean third, boolean fourth) {
		// Results are discarded, and unlike setFourFlagsAndBuild no restart group is closed here.
		composer.changed(first);
		composer.changed(second);
		composer.changed(third);
		composer.changed(fourth);
	}

	/**
	 * Matching is exact and case-sensitive, e.g. "CENTER_MODAL" gives 3.
	 */
	public static int parseBannerPosition(String name) {
		if(name == null) {
			throw new NullPointerException("Name is null");
		}

		if(name.equals("TOP_BANNER")) {
			return 1;
		}

		if(name.equals("BOTTOM_BANNER")) {
			return 2;
		}

		if(name.equals("CENTER_MODAL")) {
			return 3;
		}

		if(name.equals("FULL_SCREEN")) {
			return 4;
		}

		throw new IllegalArgumentException("No enum constant com.onesignal.WebViewManager.Position." + name);
	}

	public static String webViewResultName(int value) {
		// 1 gives OK, 2 TRANSIENT_ERROR, 3 FATAL_ERROR and 4 INVALID_PAYLOAD.
		return value != 1 ? value != 2 ? value != 3 ? value != 4 ? "null" : "INVALID_PAYLOAD" : "FATAL_ERROR" : "TRANSIENT_ERROR" : "OK";
	}

	public static UpdaterScope composeAndWrapPair(ComposerSession composer, d5_2 configuration, ConfigurationSetter setter, ComposerSession targetComposer) {
		// composer is updated and h() is called on it, but the returned scope wraps
		// targetComposer.
		NodeUpdater.update(composer, configuration, setter);
		composer.h();
		return new UpdaterScope<>(targetComposer);
	}

	public static StringBuilder concatFiveStrings(String first, String second, String third, String fourth, String fifth) {
		return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
	}

	public static void appendAndRegisterAlgorithm(StringBuilder builder, String first, String second, ConfigurableProvider configurableProvider, String name) {
		builder.append(first);
		builder.append(second);
		// Unlike appendAndRegister, nothing is returned and the caller's builder keeps the
		// registered text.
		configurableProvider.addAlgorithm(name, builder.toString());
	}

	public static String bannerPositionName(int value) {
		return value != 1 ? value != 2 ? value != 3 ? value != 4 ? "null" : "FULL_SCREEN" : "CENTER_MODAL" : "BOTTOM_BANNER" : "TOP_BANNER";
	}
}
