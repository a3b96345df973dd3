/*
 * Gathers small unrelated callbacks and static helpers in one class that keeps no fields of its
 * own. The callbacks filter attach info, switch a feature toggle on after a successful completion,
 * read one long from a cursor, and pass a JSON reader to JsonDecoder. The static helpers convert a
 * three-valued price status between int codes 1 to 3 and strings, register a provider algorithm,
 * and close a composer restart group.
 */
package unnamed;

import android.database.Cursor;
import android.util.JsonReader;

import bindings.TypeBinding;

import camera.AttachTracker;

import com.google.android.gms.maps.model.LatLng;
import com.onesignal.l3_2;
import com.onesignal.s4_2;

import compose.ComposerSession;
import compose.RestartScope;

import encoding.PayloadEncoding;

import java.util.HashMap;

import jsonmodel.JsonDecoder;

import mapui.MapController;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

import settings.FeatureChecker;

import storage.EventStore;

import toggles.FeatureToggle;

public final class CallbackHandler implements AttachTracker.Filter, FeatureChecker.Callback, EventStore.Function, JsonDecoder.Reader, MapController.ClickListener, s4_2.v_2 {
	/**
	 * The key registered is whatever the builder already held followed by the identifier's text.
	 * The caller's builder keeps that content, while the returned builder is new and holds only
	 * prefix, ready for building the next key.
	 */
	public static StringBuilder registerAlgorithmAndAppend(StringBuilder builder, ASN1ObjectIdentifier identifier, ConfigurableProvider provider, String className, String prefix) {
		builder.append(identifier);
		provider.addAlgorithm(builder.toString(), className);
		return new StringBuilder().append(prefix);
	}

	@Override
	public boolean matches(AttachTracker.Info info) {
		// Accepts on the attached flag alone; other fields of the info are not consulted.
		return info.attached;
	}

	@Override
	public Object read(JsonReader jsonReader) {
		return JsonDecoder.decode(jsonReader);
	}

	@Override
	public void onClick(LatLng latLng) {
	}

	@Override
	public void onCompleted(boolean success) {
		// A false result leaves both the flag and initialization untouched; on success the flag is
		// set before initialize() is called.
		if(success) {
			FeatureToggle.enabled.set(true);
			FeatureToggle.initialize();
		}
	}

	// Shows the notification in the foreground only when its data asks for it.
	public void k(l3_2 event) {
		try {
			// The null check comes first so has() and getBoolean() are never called on a null h; a
			// key that is present but false takes the null path below.
			if(event.d.h != null && event.d.h.has("showInForeground") && event.d.h.getBoolean("showInForeground")) {
				event.a(event.d);
				return;
			}

			event.a(null);
		}
		catch(Throwable throwable) {
			// Any throwable from the lookups leaves unchanged but unchecked; the throw keyword
			// only tells the compiler this path ends.
			throw sneakyThrow(throwable);
		}
	}

	public static String priceStatusLabelOrNull(int value) {
		// Nested ternary: 1 gives "NotCurrentlyKnown", 2 "Estimated", 3 "Final", and any other
		// code gives the text "null" rather than an exception, unlike priceStatusLabel.
		return value != 1 ? value != 2 ? value != 3 ? "null" : "Final" : "Estimated" : "NotCurrentlyKnown";
	}

	public static String priceStatusConstant(int value) {
		switch(value) {
			case 1:
				return "NOT_CURRENTLY_KNOWN";
			case 2:
				return "ESTIMATED";
			case 3:
				return "FINAL";
			default:
				break;
		}

		// throw null raises a NullPointerException for any code outside 1 to 3.
		throw null;
	}

	public static String priceStatusLabel(int value) {
		switch(value) {
			case 1:
				return "NotCurrentlyKnown";
			case 2:
				return "Estimated";
			case 3:
				return "Final";
			default:
				break;
		}

		throw null;
	}

	public static HashMap singletonClassMap(Class type, TypeBinding binding) {
		HashMap hashMap = new HashMap();
		hashMap.put(type, binding);
		return hashMap;
	}

	/**
	 * Inverse of priceStatusLabel with exact, case-sensitive matching: "Final" gives 3, while
	 * "final" throws IllegalArgumentException.
	 */
	public static int priceStatusFromName(String name) {
		if(name == null) {
			throw new NullPointerException("Name is null");
		}

		if(name.equals("NotCurrentlyKnown")) {
			return 1;
		}

		if(name.equals("Estimated")) {
			return 2;
		}

		if(name.equals("Final")) {
			return 3;
		}

		throw new IllegalArgumentException("No enum constant com.stripe.android.GooglePayJsonFactory.TransactionInfo.TotalPriceStatus." + name);
	}

	/**
	 * The four results of changed are discarded; the flags are reported in fixed order, first to
	 * fourth, before the group is closed and its scope returned.
	 */
	public static RestartScope setFourFlagsAndBuild(ComposerSession composer, boolean first, boolean second, boolean third, boolean fourth) {
		composer.changed(first);
		composer.changed(second);
		composer.changed(third);
		composer.changed(fourth);
		return composer.endRestartGroup();
	}

	@Override
	public Object apply(Object object) {
		Cursor cursor = (Cursor)object;
		PayloadEncoding encoding = EventStore.ENCODING;
		// The cursor is advanced exactly once, so only the first row is read; with no rows the
		// result is null.
		if(!cursor.moveToNext()) {
			return null;
		}

		return Long.valueOf(cursor.getLong(0));
	}

	// Rethrows checked exceptions without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked and erased at runtime, so the original throwable propagates as is.
		throw (T) thrown;
	}
}
