/*
 * evaluate ignores all five arguments and answers false, so every frame an Id3Decoder asks about
 * is filtered out.
 */
package okhttp3;

import com.google.android.exoplayer2.metadata.id3.Id3Decoder;

// Id3Decoder FramePredicate that accepts no frame
public final class TL implements Id3Decoder.FramePredicate {
  public TL() {
  }

  @Override
  public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
    return false;
  }

  public TL(int i) {
  }
}
