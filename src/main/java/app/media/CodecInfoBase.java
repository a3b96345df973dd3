/*
 * Reads the codec's capabilities for one MIME type when constructed; a null result or any
 * RuntimeException becomes a CodecConfigException naming that MIME type.
 */
package app.media;

import android.media.MediaCodecInfo;

import androidx.appcompat.widget.c1_2;

import j$.util.Objects;

public abstract class CodecInfoBase {
	public final MediaCodecInfo.CodecCapabilities capabilities;

	public CodecInfoBase(MediaCodecInfo codecInfo, String mimeType) throws CodecConfigException {
		try {
			capabilities = Objects.requireNonNull(codecInfo.getCapabilitiesForType(mimeType));
		} catch (RuntimeException e) {
			throw new CodecConfigException(c1_2.a("Unable to get CodecCapabilities for mime: ", mimeType), e);
		}
	}
}
