/*
 * Implements MediaCodecUtil.f_2 by casting each argument to MediaCodecInfo and returning
 * MediaCodecUtil.b's int for it; both constructors build the same stateless object.
 */
package app.bridge;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

public final class CodecInfoScorer implements MediaCodecUtil.f_2 {
    public CodecInfoScorer() {}

    public CodecInfoScorer(int i) {}

    @Override
    public final int a(Object obj) {
        return MediaCodecUtil.b((MediaCodecInfo) obj);
    }
}
