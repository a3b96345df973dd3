/*
 * Static helpers for a timestamp check, string joining, listener dispatch and turning integer
 * codes into names; both name mappers return the text "null" for any code they do not list.
 */
package app.media;

import java.io.IOException;

public final class MediaUtils {
	/**
	 * True when baseTimeUs is equal to or later than timestamp.b().
	 */
	public static boolean isAtOrAfter(k1.f_2 timestamp, long baseTimeUs) { return baseTimeUs >= timestamp.b(); }

	/**
	 * Example: ("w=", 640, ", h=", 480, "") gives "w=640, h=480".
	 */
	public static String concatFields(String a, int b, String c, int d, String e) { return a + b + c + d + e; }

	/**
	 * listeners.f is called before target.M, and an IOException from M reaches the caller.
	 */
	public static void dispatchAndSetMessage(int event, xi.o_2 listeners, xi.x_2 target, String msg) throws IOException {
		listeners.f(target, event);
		target.M(msg);
	}

	public static String codecStateName(int s) {
		return s == 1 ? "CONFIGURED" : s == 2 ? "STARTED" :
			   s == 3 ? "PAUSED" : s == 4 ? "STOPPING" : s == 5 ? "PENDING_START" :
			   s == 6 ? "PENDING_START_PAUSED" : s == 7 ? "PENDING_RELEASE" :
			   s == 8 ? "ERROR" : s == 9 ? "RELEASED" : "null";
	}

	public static String mergeModeName(int m) {
		return m == 1 ? "MERGE" : m == 2 ? "ADD" : m == 3 ? "SUBTRACT" :
			   m == 4 ? "INTERSECT" : m == 5 ? "EXCLUDE_INTERSECTIONS" : "null";
	}
}
