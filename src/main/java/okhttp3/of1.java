package okhttp3;

/**
 * Hash code mixing with the Murmur3 constants.
 */
public final class of1 {

  /**
   * Scrambles the bits of {@code hashCode} so that similar inputs spread out in a hash table.
   */
  public static int a(int hashCode) {
    // Multiplication and the rotate wrap in 32-bit int arithmetic, so overflow is expected and
    // harmless here.
    int x = Integer.rotateLeft(hashCode * 0xcc9e2d51, 15);
    return x * 0x1b873593;
  }
}
