/*
 * Orders Cea708Decoder.a_2 values by delegating to a_2.c; arguments of any other type fail the
 * casts.
 */
package okhttp3;

import com.google.android.exoplayer2.text.cea.Cea708Decoder;

import java.util.Comparator;

public final class zi implements Comparator {
  public zi() {
  }

  @Override
  public final int compare(Object first, Object second) {
    return Cea708Decoder.a_2.c((Cea708Decoder.a_2) first, (Cea708Decoder.a_2) second);
  }

  public zi(int i) {
  }
}
