/*
 * Groups unrelated static helpers with the single-method interface implementations a, d, e, f and
 * g. The statics read an option from a config, run a block at default priority, map error type
 * codes to and from names, build one-entry maps and copy octets out of an ASN.1 sequence. The
 * method a turns cursor rows into built entries.
 */
package app.ui;

import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import app.util.Composer;

import fr.Function2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.util.Arrays;

import yc.Task;

public final class ResultAdapter implements x2.h_2, s9.r_2.a_2, ab.r_2.a_2, lf.a_2.a_3, yc.a_2 {
	/**
	 * Reads e0.f1_2.e from config, passing b0.a0_2.c as the second argument.
	 */
	public static b0.a0_2 getRangeOption(e0.o2_2 config) { return config.c(e0.f1_2.e, b0.a0_2.c); }

	public static boolean hasRangeOption(e0.o2_2 config) { return config.G(e0.f1_2.e); }

	public static Object runWithDefaultPriority(m1.e_2 state, Function2 block, wq.d_2 continuation) {
		return state.a(l1.y0_2.Default, block, continuation);
	}

	/**
	 * Codes 1 to 7 give snake_case names, and any other code throws NullPointerException.
	 * errorTypeName throws the same way, while errorTypeToString returns "null".
	 */
	public static String errorTypeCode(int type) {
		return switch (type) {
			case 1 -> "api_connection_error";
			case 2 -> "api_error";
			case 3 -> "authentication_error";
			case 4 -> "card_error";
			case 5 -> "idempotency_error";
			case 6 -> "invalid_request_error";
			case 7 -> "rate_limit_error";
			default -> throw new NullPointerException();
		};
	}

	/**
	 * Calls composer.e with key, builds the result from factory and useCache on $composer, then
	 * calls composer.e with nextKey before returning.
	 */
	public static j3.d0_2 measurePolicyInGroup(Composer composer, int key, r2.b_2 factory, boolean useCache, Composer $composer, int nextKey) {
		composer.e(key);
		var ret = p1.i_2.c(factory, useCache, $composer);
		composer.e(nextKey);
		return ret;
	}

	/**
	 * Returns a new mutable map holding just the one entry.
	 */
	public static HashMap singletonMap(Class type, com.google.android.gms.internal.mlkit_vision_face_bundled.i0_2 value) {
		HashMap map = new HashMap<>();
		map.put(type, value);
		return map;
	}

	public static byte[] octetsAt(ASN1Sequence sequence, int index) {
		// Arrays.clone copies the octets, so changes to the returned array do not reach the
		// sequence's object.
		return Arrays.clone(ASN1OctetString.getInstance(sequence.getObjectAt(index)).getOctets());
	}

	public static String errorTypeName(int type) {
		return switch (type) {
			case 1 -> "ApiConnectionError";
			case 2 -> "ApiError";
			case 3 -> "AuthenticationError";
			case 4 -> "CardError";
			case 5 -> "IdempotencyError";
			case 6 -> "InvalidRequestError";
			case 7 -> "RateLimitError";
			default -> throw new NullPointerException();
		};
	}

	public static String openStateName(int state) {
		return state == 1 ? "PENDING_OPEN" : state == 2 ? "OPENING" : state == 3 ? "OPEN" :
			   state == 4 ? "CLOSING" : state == 5 ? "CLOSED" : "null";
	}

	public static String errorTypeToString(int type) {
		return type == 1 ? "ApiConnectionError" : type == 2 ? "ApiError" : type == 3 ? "AuthenticationError" :
			   type == 4 ? "CardError" : type == 5 ? "IdempotencyError" : type == 6 ? "InvalidRequestError" :
			   type == 7 ? "RateLimitError" : "null";
	}

	/**
	 * Inverse of errorTypeName: "CardError" gives 4, null throws NullPointerException, and unknown
	 * text throws IllegalArgumentException naming it.
	 */
	public static int parseErrorType(String value) {
		if (value == null) {
			throw new NullPointerException("Name is null");
		}
		if (value.equals("ApiConnectionError")) {
			return 1;
		}
		if (value.equals("ApiError")) {
			return 2;
		}
		if (value.equals("AuthenticationError")) {
			return 3;
		}
		if (value.equals("CardError")) {
			return 4;
		}
		if (value.equals("IdempotencyError")) {
			return 5;
		}
		if (value.equals("InvalidRequestError")) {
			return 6;
		}
		if (value.equals("RateLimitError")) {
			return 7;
		}
		throw new IllegalArgumentException("No enum constant com.stripe.android.model.PaymentIntent.Error.Type."
										   .concat(value));
	}

	@Override
	public final Object a(Object row) {
		var cursor = (Cursor) row;
		qa.b_2 ignored = ab.r_2.f;
		var list = new ArrayList<Object>();
		// Starts from the cursor's current position, so an empty cursor gives an empty list;
		// column 0 is never read.
		while (cursor.moveToNext()) {
			ta.j_2.a_2 builder = ta.s_2.a();
			builder.b(cursor.getString(1));
			builder.c(db.a_2.b(cursor.getInt(2)));
			var encoded = cursor.getString(3);
			// Column 3 holds Base64 text; a null column stays null instead of being decoded.
			builder.b = encoded == null ? null : Base64.decode(encoded, Base64.DEFAULT);
			list.add(builder.a());
		}
		return list;
	}

	@Override
	public final Object d(JsonReader reader) throws IOException { return lf.a_2.e(reader); }

	@Override
	public final Object e(Task task) {
		Object ignored = com.google.firebase.messaging.r_2.c;
		// Returns 403 whatever the task holds.
		return 403;
	}

	@Override
	public final void f(boolean enabled) {
		d9.u_2 ignored = d9.u_2.a;
		// Each enabled call adds another e9.o_2 handler to s9.w_2.f before calling s9.w_2.c; false
		// does nothing.
		if (enabled) {
			e9.o_2 handler = new e9.o_2();
			s9.w_2.f.add(handler);
			s9.w_2.c();
		}
	}

	/**
	 * Identity: returns value unchanged.
	 */
	@Override
	public final double g(double value) { return value; }
}
