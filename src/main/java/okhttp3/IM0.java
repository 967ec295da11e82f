/*
 * Holds precomputed viewing-condition constants for a color appearance model. k builds them from a
 * white point, an adapting luminance, a background lightness, a surround value and a discounting
 * flag. It converts the white point with the Yg.a matrix, then derives surround factors, a clamped
 * adaptation degree, per-channel discount factors, a luminance adaptation factor and background
 * terms. The getters a to j only return stored fields, and k also builds the shared default k.
 */
package okhttp3;

import androidx.annotation.NonNull;

public final class IM0 {
    public final float a;
    public final float b;
    public final float f;
    public final float d;
    public final float e;
    public final float h;
    public final float c;
    public final float i;
    public final float[] g;
    public final float j;
    /**
     * Default instance: white point Yg.c, adapting luminance Yg.h(50) × 63.66197723675813 / 100,
     * background L* 50, surround 2, no discounting.
     */
    public static final IM0 k = k(Yg.c, (float) ((Yg.h(50.0f) * 63.66197723675813d) / 100.0d), 50.0f, 2.0f, false);

    /**
     * Parameters land in differently lettered fields, for example backgroundRatio in f and
     * surroundImpact in d. Match getters against these assignments, not against their letters.
     */
    public IM0(float backgroundRatio, float achromaticResponse, float backgroundInduction, float backgroundChromaticInduction, float surroundImpact, float chromaticInduction, float[] discountFactors, float luminanceAdaptation, float luminanceAdaptationRoot, float baseExponential) {
        this.f = backgroundRatio;
        this.a = achromaticResponse;
        this.b = backgroundInduction;
        this.c = backgroundChromaticInduction;
        this.d = surroundImpact;
        this.e = chromaticInduction;
        this.g = discountFactors;
        this.h = luminanceAdaptation;
        this.i = luminanceAdaptationRoot;
        this.j = baseExponential;
    }

    @NonNull
    public static IM0 k(@NonNull float[] whitePoint, float adaptingLuminance, float backgroundLstar, float surround, boolean discountingIlluminant) {
        float[][] xyzToLms = Yg.a;
        // Each channel response is the white point dotted with one row of Yg.a; whitePoint needs
        // at least three entries.
        float rW = (whitePoint[0] * xyzToLms[0][0]) + (whitePoint[1] * xyzToLms[0][1]) + (whitePoint[2] * xyzToLms[0][2]);
        float gW = (whitePoint[0] * xyzToLms[1][0]) + (whitePoint[1] * xyzToLms[1][1]) + (whitePoint[2] * xyzToLms[1][2]);
        float bW = (whitePoint[0] * xyzToLms[2][0]) + (whitePoint[1] * xyzToLms[2][1]) + (whitePoint[2] * xyzToLms[2][2]);
        // For example, surround 2 gives 1.0 and surround 0 gives 0.8.
        float chromaticInduction = (surround / 10.0f) + 0.8f;
        // Yg.d gets end values 0.59 and 0.69 at or above 0.9, otherwise 0.525 and 0.59. The
        // fraction is scaled by 10, so surround 2 passes (1.0 − 0.9) × 10 = 1.
        float surroundImpact = chromaticInduction >= 0.9d ? Yg.d(0.59f, 0.69f, (chromaticInduction - 0.9f) * 10.0f) : Yg.d(0.525f, 0.59f, (chromaticInduction - 0.8f) * 10.0f);
        // Without discounting, the degree is chromaticInduction × (1 − e^((−La − 42)/92) / 3.6),
        // because 0.2777778 is about 1/3.6.
        float d = discountingIlluminant ? 1.0f : chromaticInduction * (1.0f - (((float) Math.exp(((-adaptingLuminance) - 42.0f) / 92.0f)) * 0.2777778f));
        // Degree of adaptation is clamped to [0, 1].
        if (d > 1.0d) {
            d = 1.0f;
        } else if (d < 0.0d) {
            d = 0.0f;
        }
        // Each factor is d·100/channel + 1 − d, so d = 0 gives 1 for every channel and d = 1 gives
        // 100/channel.
        float rgbDFactor = ((100.0f / rW) * d) + 1.0f + (-d);
        float rgbDFactor2 = ((100.0f / gW) * d) + 1.0f + (-d);
        float rgbDFactor3 = ((100.0f / bW) * d) + 1.0f + (-d);
        float[] rgbDFactors = {rgbDFactor, rgbDFactor2, rgbDFactor3};
        // With k = 1/(5La + 1), luminanceAdaptation is 0.1·(1 − k⁴)²·cbrt(5La) + k⁴·La. For
        // example, La = 0 gives k = 1 and a result of 0.
        float luminanceFactor = 1.0f / ((5.0f * adaptingLuminance) + 1.0f);
        float luminanceFactor4 = luminanceFactor * luminanceFactor * luminanceFactor * luminanceFactor;
        float luminanceFactorComplement = 1.0f - luminanceFactor4;
        float luminanceAdaptation = (0.1f * luminanceFactorComplement * luminanceFactorComplement * ((float) Math.cbrt(adaptingLuminance * 5.0d))) + (luminanceFactor4 * adaptingLuminance);
        // Background ratio is Yg.h of the background L* over the white point's second component.
        // It sets baseExponential to 1.48 + √n and backgroundInduction to 0.725 / n^0.2.
        float backgroundRatio = Yg.h(backgroundLstar) / whitePoint[1];
        float baseExponential = ((float) Math.sqrt(backgroundRatio)) + 1.48f;
        float backgroundInduction = 0.725f / ((float) Math.pow(backgroundRatio, 0.2d));
        // Each discounted, luminance-scaled channel is raised to 0.42 and then compressed as
        // 400x/(x + 27.13).
        float[] adaptationResponse = {(float) Math.pow((rgbDFactors[0] * luminanceAdaptation * rW) / 100.0d, 0.42d), (float) Math.pow((rgbDFactors[1] * luminanceAdaptation * gW) / 100.0d, 0.42d), (float) Math.pow((rgbDFactors[2] * luminanceAdaptation * bW) / 100.0d, 0.42d)};
        float[] postAdaptationResponse = {(adaptationResponse[0] * 400.0f) / (adaptationResponse[0] + 27.13f), (adaptationResponse[1] * 400.0f) / (adaptationResponse[1] + 27.13f), (adaptationResponse[2] * 400.0f) / (adaptationResponse[2] + 27.13f)};
        // Weights the compressed channels 2 : 1 : 0.05 and scales the sum by backgroundInduction.
        float achromaticResponse = ((postAdaptationResponse[0] * 2.0f) + postAdaptationResponse[1] + (postAdaptationResponse[2] * 0.05f)) * backgroundInduction;
        // backgroundInduction fills both the b and c fields, and the ninth argument is
        // luminanceAdaptation raised to 0.25.
        return new IM0(backgroundRatio, achromaticResponse, backgroundInduction, backgroundInduction, surroundImpact, chromaticInduction, rgbDFactors, luminanceAdaptation, (float) Math.pow(luminanceAdaptation, 0.25d), baseExponential);
    }

    /**
     * Plain field getters whose letters differ from their fields, e.g. b returns d, e returns f
     * and g returns e.
     */
    public float a() {
        return this.a;
    }

    public float b() {
        return this.d;
    }

    public float c() {
        return this.h;
    }

    public float d() {
        return this.i;
    }

    public float e() {
        return this.f;
    }

    public float f() {
        return this.b;
    }

    public float g() {
        return this.e;
    }

    public float h() {
        return this.c;
    }

    @NonNull
    public float[] i() {
        return this.g;
    }

    public float j() {
        return this.j;
    }
}
