/*
 * Provides static helpers that read a Parcel string into a set, nest a map under one key, name
 * registration states by 1-based code, and join a prefix with a number or identifier.
 */
package unnamed;

import android.os.Parcel;

import kotlin.collections.MapsKt;

import java.util.LinkedHashSet;
import java.util.Map;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import kotlin.Pair;

public final class ParcelStringUtils {
	public static int addParcelStringToSet(Parcel parcel, LinkedHashSet set, int count, int i) {
		// A duplicate string does not grow the set, but the returned counter still advances by i.
		set.add(parcel.readString());
		return count + i;
	}

	public static Map toSingletonMap(String key, Map map) {
		return MapsKt.mapOf(new Pair<>(key, map));
	}

	public static String registrationStateName(int state) {
		// 1 gives ATTEMPT_MIGRATION through 5 for REGISTER_ERROR; any other state gives the text
		// "null".
		return state != 1 ? state != 2 ? state != 3 ? state != 4 ? state != 5 ? "null" : "REGISTER_ERROR" : "REGISTERED" : "UNREGISTERED" : "NOT_GENERATED" : "ATTEMPT_MIGRATION";
	}

	public static String concatWithInt(String prefix, int value) {
		return new StringBuilder(prefix).append(value).toString();
	}

	public static String concatWithOid(String prefix, ASN1ObjectIdentifier oid) {
		return new StringBuilder(prefix).append(oid).toString();
	}
}
