/*
 * Abstracts an indexed list of MediaCodecInfo entries, a flag for whether that list changed, and
 * checks on whether a codec can encode or decode a given MIME type and profile.
 */
package okhttp3;

import android.media.MediaCodecInfo;

public interface EK1 {

    int getCodecCount();

    MediaCodecInfo getCodecInfo(int index);

    boolean isCodecListChanged();

    boolean supportsEncoder(String mimeType, String profile, MediaCodecInfo.CodecCapabilities capabilities);

    boolean supportsDecoder(String mimeType, String profile, MediaCodecInfo.CodecCapabilities capabilities);
}
