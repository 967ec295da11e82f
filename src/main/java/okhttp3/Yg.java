/*
 * Converts between sRGB ARGB colors, CIE XYZ and CIELAB L* under a D65 white point scaled so
 * white's Y is 100. Channels are linearized by channelToLinear to 0–100 and mixed with RGB_TO_XYZ
 * rows; yToLstar maps Y to L*, while lstarToY and lstarToArgb go the other way.
 */
package okhttp3;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

public final class Yg {
  public static final float[][] RGB_TO_XYZ = new float[][]{
      new float[]{0.41233894f, 0.35762063f, 0.18051042f},
      new float[]{0.2126f, 0.7152f, 0.0722f},
      new float[]{0.01932141f, 0.11916382f, 0.9503448f}};
  public static final float[][] XYZ_TO_LMS = new float[][]{
      new float[]{0.401288f, 0.650173f, -0.051461f},
      new float[]{-0.250268f, 1.204414f, 0.045854f},
      new float[]{-0.002079f, 0.048952f, 0.953127f}};
  public static final float[][] LMS_TO_XYZ = new float[][]{
      new float[]{1.8620678f, -1.0112547f, 0.14918678f},
      new float[]{0.38752654f, 0.62144744f, -0.00897398f},
      new float[]{-0.0158415f, -0.03412294f, 1.0499644f}
  };
  public static final float[] whitePointD65;

  static {
    // White point on the same 0–100 scale as argbToXyz output; lstarToArgb multiplies by it.
    whitePointD65 = new float[]{95.047f, 100f, 108.883f};
  }

  @ColorInt
  public static int lstarToArgb(float lstar) {
    // Below 1 the result is opaque black and above 99 white, skipping the conversion at both ends.
    if (lstar < 1f)
      return 0xFF000000;

    if (lstar > 99f)
      return Color.WHITE;

    // Example: L* 50 gives fy = 66/116 ≈ 0.569 and a relative Y of about 0.184.
    float fy = (lstar + 16f) / 116f;
    float y = lstar > 8f ? fy * fy * fy : (lstar / 903.2963f);
    float cube = fy * fy * fy;
    boolean aboveEpsilon = cube > 0.008856452f;
    // x and z take the same relative value as y, so after scaling by the white point the color is
    // a neutral gray; L* 50 gives about (17.5, 18.4, 20.1), a mid gray.
    float x = aboveEpsilon ? cube : (116f * fy - 16f) / 903.2963f;
    float z = aboveEpsilon ? cube : (116f * fy - 16f) / 903.2963f;

    x *= whitePointD65[0];
    y *= whitePointD65[1];
    z *= whitePointD65[2];

    return ColorUtils.XYZToColor(x, y, z);
  }

  public static float lerp(float start, float stop, float amount) {
    return Nw.interpolate(stop, start, amount, start);
  }

  public static float lstarToY(float lstar) {
    // Inverse of yToLstar: L* 50 gives (66/116)³ × 100 ≈ 18.4; L* 8 and below use the linear
    // segment.
    float y = lstar > 8.0f ? (float) Math.pow((lstar + 16.0) / 116.0, 3.0) : lstar / 903.2963f;
    return y * 100.0f;
  }

  public static float argbToLstar(int argb) {
    float y = argbToY(argb);
    return yToLstar(y);
  }

  public static float yToLstar(float y) {
    float e = 0.008856452f;
    // Y is rescaled from 0–100 to 0–1; at or below e the linear segment is used. Y 100 gives 116 ×
    // 1 − 16 = 100.
    y = y / 100;

    if (y <= e)
      return 903.2963f * y;

    return 116f * (float) Math.cbrt(y) - 16f;
  }

  public static float channelToLinear(int c) {
    // sRGB decoding: channel 255 gives 100, 0 gives 0, and fractions up to 0.04045 use the linear
    // part.
    float n = c / 255.0f;
    return 100f * (n <= 0.04045f ? n / 12.92f : (float) Math.pow((n + 0.055f) / 1.055f, 2.4f));

  }

  public static void argbToXyz(int argb, @NonNull float[] xyz) {
    float r = channelToLinear(Color.red(argb));
    float g = channelToLinear(Color.green(argb));
    float b = channelToLinear(Color.blue(argb));
    // Each output is one matrix row dotted with linear r, g, b; xyz needs at least three elements,
    // and they are overwritten.
    float[] matrix = RGB_TO_XYZ[0];
    xyz[0] = matrix[0] * r + matrix[1] * g + matrix[2] * b;

    matrix = RGB_TO_XYZ[1];
    xyz[1] = matrix[0] * r + matrix[1] * g + matrix[2] * b;

    matrix = RGB_TO_XYZ[2];
    xyz[2] = matrix[0] * r + matrix[1] * g + matrix[2] * b;
  }

  public static float argbToY(int argb) {
    float r = channelToLinear(Color.red(argb));
    float g = channelToLinear(Color.green(argb));
    float b = channelToLinear(Color.blue(argb));
    // Only the luminance row is needed; for white every channel is 100 and the row sums to 1, so Y
    // is 100 and argbToLstar gives 100.
    float[] matrix = RGB_TO_XYZ[1];
    return matrix[0] * r + matrix[1] * g + matrix[2] * b;
  }

}
