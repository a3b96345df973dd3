/*
 * Converts small int codes, counted from 1, to constant names or labels, turns one label back into
 * its code, and offers a few string, arithmetic, composer and provider helpers. Two failure styles
 * coexist: the ternary-based mappers return the text "null" for an unknown code, while the switch-
 * and if-based ones throw a NullPointerException through throw null.
 */
package unnamed;

import compose.ComposerSession;
import compose.UpdaterScope;

import lambdas.StoredLambda;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class EnumNameMappers {
	/**
	 * Codes 1 to 6 follow the alphabetical order of the names; any other code throws a
	 * NullPointerException.
	 */
	public static String payMethodName(int value) {
		switch(value) {
			case 1:
				return "amex_express_checkout";
			case 2:
				return "apple_pay";
			case 3:
				return "google_pay";
			case 4:
				return "master_pass";
			case 5:
				return "samsung_pay";
			case 6:
				return "visa_checkout";
			default:
				break;
		}

		throw null;
	}

	public static String formatLabel(int value) {
		// Same labels as billingFormatLabel for 1 and 2, but another code gives the text "null"
		// instead of an exception.
		return value != 1 ? value != 2 ? "null" : "Full" : "Min";
	}

	public static String cameraStateName(int value) {
		// Same names as sessionStateName for codes 1 to 9; only the handling of other codes
		// differs.
		return value == 1 ? "INITIALIZED" : value == 2 ? "PENDING_OPEN" : value == 3 ? "OPENING" : value == 4 ? "OPENED" : value == 5 ? "CONFIGURED" : value == 6 ? "CLOSING" : value == 7 ? "REOPENING" : value == 8 ? "RELEASING" : value == 9 ? "RELEASED" : "null";
	}

	public static String sessionStateName(int value) {
		switch(value) {
			case 1:
				return "INITIALIZED";
			case 2:
				return "PENDING_OPEN";
			case 3:
				return "OPENING";
			case 4:
				return "OPENED";
			case 5:
				return "CONFIGURED";
			case 6:
				return "CLOSING";
			case 7:
				return "REOPENING";
			case 8:
				return "RELEASING";
			case 9:
				return "RELEASED";
			default:
				break;
		}

		throw null;
	}

	public static float scaleAndOffset(float f, float origin, float scale, float targetMin) {
		// Linear remap: with f 5, origin 2, scale 10 and targetMin 100 the result is (5 - 2) * 10
		// + 100 = 130.
		return (f - origin) * scale + targetMin;
	}

	public static String httpMethodName(int value) {
		// 1 gives GET, 2 POST and 3 DELETE; any other code reaches throw null.
		if(value != 1) {
			if(value != 2) {
				if(value == 3) {
					return "DELETE";
				}

				throw null;
			}
			else {
				return "POST";
			}
		}
		else {
			return "GET";
		}
	}

	public static String imageFormatName(int value) {
		return value == 1 ? "PRIV" : value == 2 ? "YUV" : value == 3 ? "JPEG" : value == 4 ? "RAW" : "null";
	}

	public static String billingFormatLabel(int value) {
		switch(value) {
			case 1:
				return "Min";
			case 2:
				return "Full";
			default:
				break;
		}

		throw null;
	}

	/**
	 * Registers name directly against className; the returned builder is new and starts with
	 * prefix.
	 */
	public static StringBuilder addAlgorithmAndBuildBuilder(ConfigurableProvider configurableProvider, String name, String className, String prefix) {
		configurableProvider.addAlgorithm(name, className);
		return new StringBuilder(prefix);
	}

	public static String concatWithLong(String prefix, long value) {
		return new StringBuilder(prefix).append(value).toString();
	}

	public static void invokeAndWriteTwo(int changed, StoredLambda content, UpdaterScope updaterScope, ComposerSession composer, int firstKey, int secondKey) {
		// As in the single-key variant, the lambda runs first; then firstKey and secondKey groups
		// are started in that order.
		content.invoke(updaterScope, composer, Integer.valueOf(changed));
		composer.startGroup(firstKey);
		composer.startGroup(secondKey);
	}

	public static String viewDimensionName(int value) {
		return value == 1 ? "UNKNOWN" : value == 2 ? "HORIZONTAL_DIMENSION" : value == 3 ? "VERTICAL_DIMENSION" : value == 4 ? "LEFT" : value == 5 ? "RIGHT" : value == 6 ? "TOP" : value == 7 ? "BOTTOM" : value == 8 ? "BASELINE" : "null";
	}

	public static String concatThreeStrings(String first, String second, String third) {
		return new StringBuilder(first).append(second).append(third).toString();
	}

	/**
	 * Inverse of billingFormatLabel with exact matching: "Full" gives 2, while "FULL" throws
	 * IllegalArgumentException.
	 */
	public static int formatFromName(String name) {
		if(name == null) {
			throw new NullPointerException("Name is null");
		}

		if(name.equals("Min")) {
			return 1;
		}

		if(name.equals("Full")) {
			return 2;
		}

		throw new IllegalArgumentException("No enum constant com.stripe.android.GooglePayJsonFactory.BillingAddressParameters.Format." + name);
	}

	public static String billingFormatConstant(int value) {
		// Upper-case counterpart of billingFormatLabel: 1 gives MIN, 2 FULL, and anything else
		// throws a NullPointerException.
		if(value != 1) {
			if(value == 2) {
				return "FULL";
			}

			throw null;
		}
		else {
			return "MIN";
		}
	}
}
