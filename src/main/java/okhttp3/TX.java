/*
 * A ShapeAppearanceModel corner size operator that maps each CornerSize through
 * MaskableFrameLayout.a and returns whatever that call gives.
 */
package okhttp3;

import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class TX implements ShapeAppearanceModel.CornerSizeUnaryOperator {
  public TX() {
  }

  @Override
  public final CornerSize apply(CornerSize cornerSize) {
    return MaskableFrameLayout.a(cornerSize);
  }

  public TX(int i) {
  }
}
