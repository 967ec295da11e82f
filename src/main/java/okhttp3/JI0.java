/*
 * Wraps a Spannable and forwards all reads to it. setSpan and removeSpan first call ensureMutable,
 * so precomputed text is swapped for a SpannableString copy before it is modified. Spanned and
 * plain CharSequence inputs are copied into a SpannableString at construction. The SDK level
 * decides which precomputed types are recognized, and from API 28 platform PrecomputedText also
 * counts. chars and codePoints build desugared streams through II0 and HI0 and convert them to
 * java.util.stream form.
 */
package okhttp3;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.text.PrecomputedTextCompat;

import j$.util.stream.IntStream$Wrapper;

import java.util.stream.IntStream;

public class JI0 implements Spannable {
  /**
   * Set on the first write; after that, ensureMutable no longer checks or copies.
   */
  public boolean copied = false;
  @NonNull public Spannable spannable;

  public Spannable getSpannable() {
    return spannable;
  }

  public JI0(@NonNull Spannable spannable) {
    this.spannable = spannable;
  }

  public JI0(@NonNull Spanned spanned) {
    this.spannable = new SpannableString(spanned);
  }

  public JI0(@NonNull CharSequence charSequence) {
    this.spannable = new SpannableString(charSequence);
  }

  /**
   * Creates a new checker on each call. Below API 28 only PrecomputedTextCompat counts as
   * precomputed; from 28 on, platform PrecomputedText counts too.
   */
  public static PrecomputedTextChecker createChecker() {
    if (Build.VERSION.SDK_INT < 28) {
      return new PrecomputedTextChecker(0);
    } else {
      return new PrecomputedTextApi28Checker(0);
    }
  }

  @Override
  public char charAt(int i) {
    return spannable.charAt(i);
  }

  @Override
  public IntStream chars() {
    return IntStream$Wrapper.convert(charsStream());
  }

  @Override
  public IntStream codePoints() {
    return IntStream$Wrapper.convert(codePointsStream());
  }

  @RequiresApi(api = 24)
  public @NonNull j$.util.stream.IntStream charsStream() {
    return II0.charsAsStream(spannable);
  }

  @RequiresApi(api = 24)
  public @NonNull j$.util.stream.IntStream codePointsStream() {
    return HI0.codePointsAsStream(spannable);
  }

  @Override
  public int getSpanEnd(Object o) {
    return spannable.getSpanEnd(o);
  }

  @Override
  public int getSpanFlags(Object o) {
    return spannable.getSpanFlags(o);
  }

  @Override
  public int getSpanStart(Object o) {
    return spannable.getSpanStart(o);
  }

  @Override
  public <T> T[] getSpans(int i, int i1, Class<T> aClass) {
    return spannable.getSpans(i, i1, aClass);
  }

  @Override
  public int length() {
    return spannable.length();
  }

  @Override
  public int nextSpanTransition(int i, int i1, Class aClass) {
    return spannable.nextSpanTransition(i, i1, aClass);
  }

  // Copies precomputed text into a plain SpannableString before the first modification.
  public final void ensureMutable() {
    // copied is set even when no copy was needed, so the check runs only on the first write. For
    // example, a plain SpannableString is kept as it is and never rechecked.
    if (!copied && createChecker().isPrecomputed(spannable)) {
      spannable = new SpannableString(spannable);
    }
    copied = true;
  }

  @Override
  public void removeSpan(Object o) {
    ensureMutable();
    spannable.removeSpan(o);
  }

  @Override
  public void setSpan(Object o, int i, int i1, int i2) {
    ensureMutable();
    spannable.setSpan(o, i, i1, i2);
  }

  @Override
  public @NonNull CharSequence subSequence(int i, int i1) {
    // Returns the delegate's subsequence directly, not wrapped in this class.
    return spannable.subSequence(i, i1);
  }

  @Override
  public @NonNull String toString() {
    return spannable.toString();
  }

  @RequiresApi(24)
  public static class CharSequenceStreams {
    public static j$.util.stream.IntStream charStreamOf(CharSequence sequence) {
      return II0.charsAsStream(sequence);
    }

    public static j$.util.stream.IntStream codePointStreamOf(CharSequence sequence) {
      return HI0.codePointsAsStream(sequence);
    }
  }

  public static class PrecomputedTextChecker {
    public PrecomputedTextChecker() {}

    public boolean isPrecomputed(CharSequence sequence) {
      return sequence instanceof PrecomputedTextCompat;
    }

    public PrecomputedTextChecker(int i) {}
  }

  @RequiresApi(28)
  public static class PrecomputedTextApi28Checker extends PrecomputedTextChecker {
    public PrecomputedTextApi28Checker() {
      super(0);
    }

    @Override
    public boolean isPrecomputed(CharSequence sequence) {
      // Platform PrecomputedText is tested first; anything else falls back to the
      // PrecomputedTextCompat test.
      if (sequence instanceof PrecomputedText) {
        return true;
      } else {
        return super.isPrecomputed(sequence);
      }
    }

    public PrecomputedTextApi28Checker(int i) {
      super(0);
    }
  }
}
