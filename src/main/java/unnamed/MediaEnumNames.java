/*
 * Maps 1-based int codes to constant names for video qualities and layer types, returning the text
 * "null" for any other code, and provides small StringBuilder helpers, one of which registers an
 * algorithm with a provider.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class MediaEnumNames {
	public static String videoQualityName(int value) {
		// Tracing the nesting, 1 gives VGA, 2 s720p, 3 PREVIEW, 4 s1440p and 5 RECORD, up to 8 for
		// NOT_SUPPORT.
		return value != 1 ? value != 2 ? value != 3 ? value != 4 ? value != 5 ? value != 6 ? value != 7 ? value != 8 ? "null" : "NOT_SUPPORT" : "ULTRA_MAXIMUM" : "MAXIMUM" : "RECORD" : "s1440p" : "PREVIEW" : "s720p" : "VGA";
	}

	public static StringBuilder registerAlgorithmAndReset(StringBuilder builder, ASN1ObjectIdentifier identifier, ConfigurableProvider provider, String className, String prefix) {
		builder.append(identifier);
		provider.addAlgorithm(builder.toString(), className);
		return new StringBuilder(prefix);
	}

	public static String layerTypeName(int value) {
		return value != 1 ? value != 2 ? value != 3 ? value != 4 ? value != 5 ? value != 6 ? value != 7 ? "null" : "UNKNOWN" : "TEXT" : "SHAPE" : "NULL" : "IMAGE" : "SOLID" : "PRE_COMP";
	}

	public static String appendThreeStrings(StringBuilder builder, String first, String second, String third) {
		builder.append(first);
		builder.append(second);
		builder.append(third);
		return builder.toString();
	}

	public static String appendFloatAndChar(StringBuilder builder, float f, char c) {
		// Appends to whatever the builder held, e.g. 1.5f and '%' add "1.5%", and returns the
		// builder's whole text.
		builder.append(f);
		builder.append(c);
		return builder.toString();
	}
}
