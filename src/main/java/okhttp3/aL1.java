/*
 * A chained builder for tL1. Each setter stores its value and returns this, and d validates the
 * flags before construction.
 */
package okhttp3;

import androidx.annotation.Nullable;

public final class aL1 {
  public String a;
  /**
   * Null means unset, and d rejects null here and in c.
   */
  @Nullable public Boolean b;
  @Nullable public Boolean c;

  public aL1() {
    a = null;
    b = null;
    c = null;
  }

  public final aL1 a(String packageName) {
      this.a = packageName;
      return this;
  }

  public final aL1 b(boolean allowTestKeys) {
    this.b = Boolean.valueOf(allowTestKeys);
    return this;
  }

  public final aL1 c(boolean googleOrPlatformOnly) {
    this.c = Boolean.valueOf(googleOrPlatformOnly);
    return this;
  }

  public final tL1 d() {
    // Only b and c are checked, so a null package name still reaches tL1.
    if (b == null) {
      throw new IllegalStateException("allowTestKeys must be set");
    } else if (c == null) {
      throw new IllegalStateException("isGoogleOrPlatformOnly must be set");
    } else {
      // The remaining tL1 arguments are fixed to false and null, so this builder cannot set them.
      return new tL1(
          a, b.booleanValue(), false, false, c.booleanValue(), false, null);
    }
  }

  /**
   * Leaves every field null, like the no-argument constructor.
   */
  public aL1(byte[] ignored) {}
}
