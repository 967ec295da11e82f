/*
 * Computes floor division and floor modulus for every pairing of byte, short, int and long
 * operands, plus floor modulus for float and double pairs. Each method starts from Java's
 * truncating / or % and corrects the result when the operands' signs differ, so quotients round
 * toward negative infinity and remainders take the divisor's sign. Operands narrower than int are
 * promoted to int, and any pairing that includes a long is worked in long. The methods are static
 * and share no state.
 */
package okhttp3;

// Floor division and floor modulus for mixed primitive operand types.
public class zc0 extends yc0 {

  /**
   * Passes 0 to the superclass and adds no fields of its own.
   */
  public zc0() {
    super(0);
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static int J(byte $this$floorDiv, byte other) {
    // Java's / truncates toward zero, so when the operands have opposite signs the quotient can
    // sit one above the floor.
    int quotient = $this$floorDiv / other;
    // The xor is negative exactly when the signs differ, and the product check confirms the
    // division was inexact; only then is 1 subtracted. Example: -7 / 2 truncates to -3, the signs
    // differ and 2 * -3 = -6 is not -7, so the result is -4. A zero divisor makes / throw
    // ArithmeticException.
    return ($this$floorDiv ^ other) < 0 && other * quotient != $this$floorDiv ? quotient - 1 : quotient;
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static int K(byte $this$floorDiv, int other) {
    // The byte dividend is promoted to int, so the result is the int floor quotient; for instance
    // 7 / -2 truncates to -3 and is corrected to -4.
    int quotient = $this$floorDiv / other;
    return ($this$floorDiv ^ other) < 0 && other * quotient != $this$floorDiv ? quotient - 1 : quotient;
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static int L(byte $this$floorDiv, short other) {
    int quotient = $this$floorDiv / other;
    return ($this$floorDiv ^ other) < 0 && other * quotient != $this$floorDiv ? quotient - 1 : quotient;
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static long S(byte $this$floorDiv, long other) {
    // The byte is widened to long first so the whole computation, including the xor sign test,
    // runs in 64 bits; the -1L adjustment matches the int versions.
    long widened = $this$floorDiv;
    long quotient = widened / other;
    return (widened ^ other) < 0L && other * quotient != widened ? quotient + -1L : quotient;
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static int M(int $this$floorDiv, byte other) {
    int quotient = $this$floorDiv / other;
    return ($this$floorDiv ^ other) < 0 && other * quotient != $this$floorDiv ? quotient - 1 : quotient;
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static int N(int $this$floorDiv, int other) {
    // Same rule with both operands int. Integer.MIN_VALUE / -1 wraps back to Integer.MIN_VALUE in
    // Java; the signs then match, so no correction applies and that value is returned.
    int quotient = $this$floorDiv / other;
    return ($this$floorDiv ^ other) < 0 && other * quotient != $this$floorDiv ? quotient - 1 : quotient;
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static int O(int $this$floorDiv, short other) {
    int quotient = $this$floorDiv / other;
    return ($this$floorDiv ^ other) < 0 && other * quotient != $this$floorDiv ? quotient - 1 : quotient;
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static long T(int $this$floorDiv, long other) {
    long widened = $this$floorDiv;
    long quotient = widened / other;
    return (widened ^ other) < 0L && other * quotient != widened ? quotient + -1L : quotient;
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static int P(short $this$floorDiv, byte other) {
    int quotient = $this$floorDiv / other;
    return ($this$floorDiv ^ other) < 0 && other * quotient != $this$floorDiv ? quotient - 1 : quotient;
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static int Q(short $this$floorDiv, int other) {
    int quotient = $this$floorDiv / other;
    return ($this$floorDiv ^ other) < 0 && other * quotient != $this$floorDiv ? quotient - 1 : quotient;
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static int R(short $this$floorDiv, short other) {
    int quotient = $this$floorDiv / other;
    return ($this$floorDiv ^ other) < 0 && other * quotient != $this$floorDiv ? quotient - 1 : quotient;
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static long Y(short $this$floorDiv, long other) {
    long widened = $this$floorDiv;
    long quotient = widened / other;
    return (widened ^ other) < 0L && other * quotient != widened ? quotient + -1L : quotient;
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static long U(long $this$floorDiv, byte other) {
    // The byte divisor is widened to long before dividing so that the sign test and the product
    // check compare 64-bit values against the long dividend.
    long divisor = other;
    long quotient = $this$floorDiv / divisor;
    return ($this$floorDiv ^ divisor) < 0L && divisor * quotient != $this$floorDiv ? quotient + -1L : quotient;
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static long X(long $this$floorDiv, short other) {
    long divisor = other;
    long quotient = $this$floorDiv / divisor;
    return ($this$floorDiv ^ divisor) < 0L && divisor * quotient != $this$floorDiv ? quotient + -1L : quotient;
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static long V(long $this$floorDiv, int other) {
    long divisor = other;
    long quotient = $this$floorDiv / divisor;
    return ($this$floorDiv ^ divisor) < 0L && divisor * quotient != $this$floorDiv ? quotient + -1L : quotient;
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static long W(long $this$floorDiv, long other) {
    // W(Long.MIN_VALUE, -1L) likewise wraps to Long.MIN_VALUE, with no correction because the
    // signs match.
    long quotient = $this$floorDiv / other;
    return ($this$floorDiv ^ other) < 0L && other * quotient != $this$floorDiv ? quotient + -1L : quotient;
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static byte Z(byte $this$floorMod, byte other) {
    // Java's % gives a remainder with the dividend's sign; the next line moves it to the divisor's
    // sign when the two differ.
    int remainder = $this$floorMod % other;
    // Shift binds tighter than &, so this is remainder + (other & (mask >> 31)). The mask is
    // negative only when remainder and other differ in sign and remainder is nonzero, since
    // -remainder | remainder has its sign bit set for every nonzero value. The arithmetic shift
    // turns that into all ones or zero, so other is either added or not, with no branch. Example:
    // -7 % 3 = -1, the mask is negative, so 3 is added and the result is 2.
    return (byte) (remainder + (other & ((remainder ^ other) & (-remainder | remainder)) >> 31));
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static int h0(byte $this$floorMod, int other) {
    int remainder = $this$floorMod % other;
    return remainder + (other & ((remainder ^ other) & (-remainder | remainder)) >> 31);
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static short p0(byte $this$floorMod, short other) {
    int remainder = $this$floorMod % other;
    return (short) (remainder + (other & ((remainder ^ other) & (-remainder | remainder)) >> 31));
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static long l0(byte $this$floorMod, long other) {
    long remainder = $this$floorMod % other;
    // For long operands the mask's sign bit is bit 63, hence the shift by 63; the % itself
    // promotes the byte dividend to long.
    return remainder + (other & ((remainder ^ other) & (-remainder | remainder)) >> 63);
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static byte a0(int $this$floorMod, byte other) {
    int remainder = $this$floorMod % other;
    // The floor remainder is 0 or lies strictly between 0 and other, so the cast to byte keeps its
    // value; e.g. a0(10, (byte) -3) gives 10 % -3 = 1, the signs differ, so 1 + -3 = -2.
    return (byte) (remainder + (other & ((remainder ^ other) & (-remainder | remainder)) >> 31));
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static int i0(int $this$floorMod, int other) {
    int remainder = $this$floorMod % other;
    // A zero remainder leaves the mask at zero, so exact multiples return 0, as in i0(-6, 3).
    return remainder + (other & ((remainder ^ other) & (-remainder | remainder)) >> 31);
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static short q0(int $this$floorMod, short other) {
    int remainder = $this$floorMod % other;
    return (short) (remainder + (other & ((remainder ^ other) & (-remainder | remainder)) >> 31));
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static long m0(int $this$floorMod, long other) {
    long remainder = $this$floorMod % other;
    return remainder + (other & ((remainder ^ other) & (-remainder | remainder)) >> 63);
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static byte c0(short $this$floorMod, byte other) {
    int remainder = $this$floorMod % other;
    return (byte) (remainder + (other & ((remainder ^ other) & (-remainder | remainder)) >> 31));
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static int k0(short $this$floorMod, int other) {
    int remainder = $this$floorMod % other;
    return remainder + (other & ((remainder ^ other) & (-remainder | remainder)) >> 31);
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static short s0(short $this$floorMod, short other) {
    int remainder = $this$floorMod % other;
    return (short) (remainder + (other & ((remainder ^ other) & (-remainder | remainder)) >> 31));
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static long o0(short $this$floorMod, long other) {
    long remainder = $this$floorMod % other;
    return remainder + (other & ((remainder ^ other) & (-remainder | remainder)) >> 63);
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static byte b0(long $this$floorMod, byte other) {
    long divisor = other;
    long remainder = $this$floorMod % divisor;
    // The long result already lies within the byte divisor's range, so narrowing through int to
    // byte keeps its value.
    return (byte) (int) (remainder + (divisor & ((remainder ^ divisor) & (-remainder | remainder)) >> 63));
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static short r0(long $this$floorMod, short other) {
    long divisor = other;
    long remainder = $this$floorMod % divisor;
    return (short) (int) (remainder + (divisor & ((remainder ^ divisor) & (-remainder | remainder)) >> 63));
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static int j0(long $this$floorMod, int other) {
    long divisor = other;
    long remainder = $this$floorMod % divisor;
    return (int) (remainder + (divisor & ((remainder ^ divisor) & (-remainder | remainder)) >> 63));
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static long n0(long $this$floorMod, long other) {
    long remainder = $this$floorMod % other;
    return remainder + (other & ((remainder ^ other) & (-remainder | remainder)) >> 63);
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static float g0(float $this$floorMod, float other) {
    // Floating % truncates like the integer form, so the remainder carries the dividend's sign.
    float remainder = $this$floorMod % other;
    // A nonzero remainder whose sign differs from the divisor's gets the divisor added. Example:
    // -7.5f % 2f = -1.5f, whose sign differs from 2f, so the result is 0.5f. A zero remainder,
    // including -0.0, is returned unchanged, and a NaN remainder stays NaN after the addition.
    return remainder != 0.0F && Math.signum(remainder) != Math.signum(other) ? remainder + other : remainder;
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static double f0(float $this$floorMod, double other) {
    // The % widens the float dividend to double, so the result is a double.
    double remainder = $this$floorMod % other;
    return remainder != 0.0 && Math.signum(remainder) != Math.signum(other) ? remainder + other : remainder;
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static double e0(double $this$floorMod, float other) {
    // The float divisor is widened once and reused in both the sign test and the addition.
    double divisor = other;
    double remainder = $this$floorMod % divisor;
    return remainder != 0.0 && Math.signum(remainder) != Math.signum(divisor) ? remainder + divisor : remainder;
  }

  // access flags 0x19
  @kotlin.SinceKotlin(version = "1.5")
  @kotlin.internal.InlineOnly
  @kotlin.internal.IntrinsicConstEvaluation
  public final static double d0(double $this$floorMod, double other) {
    double remainder = $this$floorMod % other;
    return remainder != 0.0 && Math.signum(remainder) != Math.signum(other) ? remainder + other : remainder;
  }

  /**
   * Ignores its int argument and, like the no-argument constructor, passes 0 to the superclass.
   */
  public zc0(int i) {
    super(0);
  }
}
