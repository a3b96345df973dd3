/*
 * Static mappers between integer codes and text for cancellation reasons, log levels, result codes
 * and layouts, plus small pass-through helpers. The switch mappers throw NullPointerException on
 * unknown codes, while the ternary ones return the text "null".
 */
package app.ui;

import fr.Function2;

import org.bouncycastle.asn1.ASN1TaggedObject;

public final class CancellationUtils {
	/**
	 * Codes 1 to 3 give snake_case keys; any other code throws.
	 */
	public static String cancellationReasonKey(int r) {
		return switch (r) {
			case 1 -> "duplicate";
			case 2 -> "requested_by_customer";
			case 3 -> "abandoned";
			default -> throw new NullPointerException();
		};
	}

	/**
	 * The raw long is wrapped in w2.z_2 before being passed on.
	 */
	public static f2.n1_2 wrapLong(long value) { return com.google.android.gms.internal.mlkit_vision_face_bundled.z5_2.w(new w2.z_2(value)); }

	public static j3.d0_2 withComposer(f2.j_2 composer, int $changed, r2.b_2 factory, boolean useCache, f2.j_2 $composer, int $changed1) {
		// $changed is the group's key; composer.H() closes the group around the build.
		composer.e($changed);
		var ret = p1.i_2.c(factory, useCache, $composer);
		composer.H();
		return ret;
	}

	/**
	 * Appends to the caller's buffer, so the returned string includes everything already in it.
	 */
	public static String appendTagNo(ASN1TaggedObject t, StringBuilder buffer) { return buffer.append(t.getTagNo()).toString(); }

	public static String logLevelName(int l) {
		return switch (l) {
			case 1 -> "NONE";
			case 2 -> "FATAL";
			case 3 -> "ERROR";
			case 4 -> "WARN";
			case 5 -> "INFO";
			case 6 -> "DEBUG";
			case 7 -> "VERBOSE";
			default -> throw new NullPointerException();
		};
	}

	/**
	 * Uses the same codes as reasonPascalName, but throws instead of returning "null".
	 */
	public static String cancellationReasonClass(int r) {
		return switch (r) {
			case 1 -> "Duplicate";
			case 2 -> "RequestedByCustomer";
			case 3 -> "Abandoned";
			default -> throw new NullPointerException();
		};
	}

	/**
	 * Always passes l1.y0_2.Default along with the given block and continuation.
	 */
	public static Object runWithDefaultPriority(m1.t0_2 state, Function2 block, wq.d_2 continuation) {
		return state.c(l1.y0_2.Default, block, continuation);
	}

	public static String resultCodeName(int r) { return r == 1 ? "OK" : r == 2 ? "BAD_CONFIG" : "null"; }

	public static String reasonPascalName(int r) {
		return r == 1 ? "Duplicate" : r == 2 ? "RequestedByCustomer" :
			   r == 3 ? "Abandoned" : "null";
	}

	public static String layoutName(int t) {
		return t == 1 ? "RADIO" : t == 2 ? "CHECKBOXES" : "null";
	}

	/**
	 * Inverse of cancellationReasonClass: "Abandoned" gives 3, null throws NullPointerException,
	 * and any other text throws IllegalArgumentException naming the value.
	 */
	public static int parseCancellationReason(String value) {
		if (value == null) {
			throw new NullPointerException("Name is null");
		}
		if (value.equals("Duplicate")) {
			return 1;
		}
		if (value.equals("RequestedByCustomer")) {
			return 2;
		}
		if (value.equals("Abandoned")) {
			return 3;
		}
		throw new IllegalArgumentException("No enum constant com.stripe.android.model.SetupIntent.CancellationReason."
										   .concat(value));
	}
}
