/*
 * Builds and keeps in sync the background a MaterialButton draws: two MaterialShapeDrawables
 * stacked in a LayerDrawable, a ring stroked in colorSurface or transparent under the tinted,
 * stroked fill. The stack is wrapped in an InsetDrawable and used as the content of a
 * RippleDrawable whose mask is rippleContent. loadFromAttributes reads insets, colors, stroke and
 * corner settings from the style, then either builds this stack or, when android:background is
 * set, tints the user's drawable instead. Setters store a value and, if a stack exists, push it
 * into the live layers; createBackgroundDrawable reads the same fields, so stored values survive a
 * rebuild.
 */
package okhttp3;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import androidx.annotation.ChecksSdkIntAtLeast;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.ripple.RippleDrawableCompat;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

/**
 * An helper to handle the drawable backing the {@link MaterialButton}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class YX {

  /**
   * Constant true, so createBackgroundDrawable always takes the RippleDrawable branch and
   * getShapeDrawable always unwraps the InsetDrawable path.
   */
  @ChecksSdkIntAtLeast(api = 21)
  public static final boolean rippleSupported = true;
  public static final boolean compatPadding = false;

  public final MaterialButton button;

  @NonNull
  public ShapeAppearanceModel shapeAppearance;
  /**
   * Insets are in pixels between the view bounds and the drawn shape; they are also added to the
   * padding so content stays inside the shape.
   */
  public int insetLeft;
  public int insetRight;
  public int insetTop;
  public int insetBottom;
  /**
   * Only overrides the shape model's corners once cornerRadiusSet is true.
   */
  public int cornerRadius;
  /**
   * Shared by both shape layers, so the surface ring and the colored stroke have the same width
   * and line up.
   */
  @Dimension
  public int strokeWidth;

  @Nullable
  public PorterDuff.Mode backgroundTintMode;

  @Nullable
  public ColorStateList backgroundTint;

  @Nullable
  public ColorStateList strokeColor;

  @Nullable
  public ColorStateList rippleColor;

  /**
   * Ripple mask, replaced by every createBackgroundDrawable call and positioned by
   * setRippleBounds.
   */
  @Nullable
  public Drawable rippleContent;

  /**
   * Holds the RippleDrawable, which is a LayerDrawable; the getters read the shape layers out of
   * it, so they only see the most recently built background.
   */
  @Nullable
  public LayerDrawable layerDrawable;
  public boolean checkable;

  /**
   * When true, the ring layer is stroked in colorSurface instead of transparent.
   */
  public boolean useSurfaceStroke = false;
  /**
   * Set once a custom android:background is tinted; after that, inset changes only adjust padding
   * and the internal background is not rebuilt.
   */
  public boolean backgroundOverwritten = false;
  /**
   * Lets setCornerRadius apply its first value even if it equals the current field.
   */
  public boolean cornerRadiusSet = false;

  public int elevation;
  public boolean toggleOnClick = true;

  public YX(MaterialButton button, @NonNull ShapeAppearanceModel shapeAppearanceModel) {
    this.button = button;
    shapeAppearance = shapeAppearanceModel;
  }

  public void setUseSurfaceStroke(boolean useSurfaceStroke) {
    this.useSurfaceStroke = useSurfaceStroke;
    updateStroke();
  }

  public void setStrokeColor(@Nullable ColorStateList colorStateList) {
    // Reference comparison: an equal but distinct ColorStateList still triggers a stroke update.
    if (strokeColor != colorStateList) {
      strokeColor = colorStateList;
      updateStroke();
    }
  }

  public void setStrokeWidth(int width) {
    if (strokeWidth != width) {
      strokeWidth = width;
      updateStroke();
    }
  }

  public void setBackgroundTintList(@Nullable ColorStateList colorStateList) {
    if (backgroundTint != colorStateList) {
      backgroundTint = colorStateList;

      // Before a background is built there is no shape drawable; the stored tint is picked up
      // later by createBackgroundDrawable.
      if (getMaterialShapeDrawable() != null) {
        DrawableCompat.setTintList(getMaterialShapeDrawable(), backgroundTint);
      }
    }
  }

  public void setBackgroundTintMode(@Nullable PorterDuff.Mode mode) {
    if (backgroundTintMode != mode) {
      backgroundTintMode = mode;

      // A null mode is stored but leaves the drawable's current mode in place.
      if (getMaterialShapeDrawable() != null && backgroundTintMode != null) {
        DrawableCompat.setTintMode(getMaterialShapeDrawable(), backgroundTintMode);
      }
    }
  }

  public void setToggleOnClick(boolean toggleOnClick) {
    this.toggleOnClick = toggleOnClick;
  }

  public final void updateVerticalInset(@Dimension int newInsetTop, @Dimension int newInsetBottom) {
    int paddingStart = ViewCompat.getPaddingStart(button);
    int paddingTop = button.getPaddingTop();
    int paddingEnd = ViewCompat.getPaddingEnd(button);
    int paddingBottom = button.getPaddingBottom();
    // Old insets are kept so padding shifts by the difference only.
    int oldInsetTop = insetTop;
    int oldInsetBottom = insetBottom;

    insetBottom = newInsetBottom;
    insetTop = newInsetTop;

    if (!backgroundOverwritten) {
      updateInternalBackground();
    }

    // Example: top padding 20 and an inset changing from 6 to 10 give 20 + 10 − 6 = 24, keeping
    // the gap between the inset edge and the content.
    ViewCompat.setPaddingRelative(button, paddingStart, paddingTop + newInsetTop - oldInsetTop, paddingEnd,
        paddingBottom + newInsetBottom - oldInsetBottom);
  }

  public final void updateInternalBackground() {
    // Fresh drawables start at default elevation and state, so both are copied onto the new shape
    // right after installing it.
    button.setInternalBackground(createBackgroundDrawable());
    MaterialShapeDrawable materialShapeDrawable = getMaterialShapeDrawable();
    if (materialShapeDrawable != null) {
      materialShapeDrawable.setElevation(elevation);
      // Without this the new tint would show the default state until the next state change, such
      // as a press or check.
      materialShapeDrawable.setState(button.getDrawableState());
    }
  }

  public final void applyShapeAppearance(@NonNull ShapeAppearanceModel shapeAppearanceModel) {
    if (compatPadding && !backgroundOverwritten) {
      int paddingStart = ViewCompat.getPaddingStart(button);
      int paddingTop = button.getPaddingTop();
      int paddingEnd = ViewCompat.getPaddingEnd(button);
      int paddingBottom = button.getPaddingBottom();

      updateInternalBackground();
      ViewCompat.setPaddingRelative(button, paddingStart, paddingTop, paddingEnd, paddingBottom);
      return;
    }

    // Background, ring and ripple mask all get the same model so their outlines match.
    if (getMaterialShapeDrawable() != null) {
      getMaterialShapeDrawable().setShapeAppearanceModel(shapeAppearanceModel);
    }
    if (getShapeDrawable(true) != null) {
      getShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
    }
    if (getShapeableLayer() != null) {
      getShapeableLayer().setShapeAppearanceModel(shapeAppearanceModel);
    }
  }

  /**
   * Parameters are bottom then right; with right 200, bottom 48 and all insets 4 the mask becomes
   * (4, 4, 196, 44).
   */
  public void setRippleBounds(int bottom, int right) {
    if (rippleContent != null) {
      rippleContent.setBounds(insetLeft, insetTop, right - insetRight, bottom - insetBottom);
    }
  }

  public final void updateStroke() {
    MaterialShapeDrawable materialShapeDrawable = getMaterialShapeDrawable();
    MaterialShapeDrawable shapeDrawable = getShapeDrawable(true);

    // The ring is only restroked when a background layer exists.
    if (materialShapeDrawable != null) {
      materialShapeDrawable.setStroke(strokeWidth, strokeColor);

      if (shapeDrawable != null) {
        shapeDrawable.setStroke(strokeWidth, useSurfaceStroke ? MaterialColors.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT);
      }
    }
  }

  @NonNull
  public final InsetDrawable createInset(Drawable drawable) {
    return new InsetDrawable(drawable, insetLeft, insetTop, insetRight, insetBottom);
  }

  public final Drawable createBackgroundDrawable() {
    // Each call builds new drawables and reassigns rippleContent and layerDrawable; earlier ones
    // are dropped.
    MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(shapeAppearance);

    materialShapeDrawable.initializeElevationOverlay(button.getContext());
    DrawableCompat.setTintList(materialShapeDrawable, backgroundTint);

    PorterDuff.Mode mode = backgroundTintMode;
    if (mode != null) {
      DrawableCompat.setTintMode(materialShapeDrawable, mode);
    }
    materialShapeDrawable.setStroke(strokeWidth, strokeColor);

    // Ring layer: transparent fill with a stroke in colorSurface or transparent, drawn beneath the
    // background layer.
    MaterialShapeDrawable materialShapeDrawable2 = new MaterialShapeDrawable(shapeAppearance);
    materialShapeDrawable2.setTint(Color.TRANSPARENT);
    materialShapeDrawable2.setStroke(strokeWidth, useSurfaceStroke ? MaterialColors.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT);

    if (rippleSupported) {
      rippleContent = new MaterialShapeDrawable(shapeAppearance);
      // -1 is opaque white; a RippleDrawable mask uses only alpha, so the ripple is clipped to the
      // shape.
      DrawableCompat.setTint(rippleContent, -1);

      // The RippleDrawable gets two layers, the inset stack as content and rippleContent as mask;
      // the mask is not inset, which is why setRippleBounds positions it.
      return layerDrawable = new RippleDrawable(
          RippleUtils.sanitizeRippleDrawableColor(rippleColor),
          createInset(new LayerDrawable(new Drawable[]{materialShapeDrawable2, materialShapeDrawable})),
          rippleContent);
    }

    rippleContent = new RippleDrawableCompat(shapeAppearance);
    DrawableCompat.setTintList(rippleContent, RippleUtils.sanitizeRippleDrawableColor(rippleColor));

    layerDrawable = new LayerDrawable(new Drawable[]{materialShapeDrawable2, materialShapeDrawable, rippleContent});
    return createInset(layerDrawable);
  }

  public int getCornerRadius() {
    return cornerRadius;
  }

  public int getInsetBottom() {
    return insetBottom;
  }

  public int getInsetTop() {
    return insetTop;
  }

  @Nullable
  public Shapeable getShapeableLayer() {
    // With RippleDrawable there are two layers and index 1 is the mask; the compat stack has three
    // and index 2 is rippleContent, so both paths return rippleContent.
    if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
      if (layerDrawable.getNumberOfLayers() > 2) {
        return (Shapeable) layerDrawable.getDrawable(2);
      } else {
        return (Shapeable) layerDrawable.getDrawable(1);
      }
    } else {
      return null;
    }
  }

  @Nullable
  public MaterialShapeDrawable getMaterialShapeDrawable() {
    return getShapeDrawable(false);
  }

  // Layer 0 holds the surface stroke drawable, layer 1 the background drawable.
  @Nullable
  public final MaterialShapeDrawable getShapeDrawable(boolean stroke) {
    if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
      // The casts assume the structure createBackgroundDrawable builds; a layerDrawable of any
      // other shape would throw ClassCastException.
      return rippleSupported ?
          (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) layerDrawable.getDrawable(0)).getDrawable()).getDrawable(!stroke ? 1 : 0) :
          (MaterialShapeDrawable) layerDrawable.getDrawable(!stroke ? 1 : 0);
    } else {
      return null;
    }
  }

  @Nullable
  public ColorStateList getRippleColor() {
    return rippleColor;
  }

  @NonNull
  public ShapeAppearanceModel getShapeAppearance() {
    return shapeAppearance;
  }

  @Nullable
  public ColorStateList getStrokeColor() {
    return strokeColor;
  }

  @Dimension
  public int getStrokeWidth() {
    return strokeWidth;
  }

  public ColorStateList getBackgroundTintList() {
    return backgroundTint;
  }

  public PorterDuff.Mode getBackgroundTintMode() {
    return backgroundTintMode;
  }

  @Nullable
  public final MaterialShapeDrawable getStrokeDrawable() {
    return getShapeDrawable(true);
  }

  public boolean isBackgroundOverwritten() {
    return backgroundOverwritten;
  }

  public boolean isCheckable() {
    return checkable;
  }

  public boolean isToggleOnClick() {
    return toggleOnClick;
  }

  public void loadFromAttributes(@NonNull TypedArray typedArray) {
    // Missing inset attributes default to 0 pixels.
    insetLeft = typedArray.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetLeft, 0);
    insetRight = typedArray.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetRight, 0);
    insetTop = typedArray.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetTop, 0);
    insetBottom = typedArray.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetBottom, 0);

    // Only an explicit cornerRadius overrides the shape model's corners and marks cornerRadiusSet.
    if (typedArray.hasValue(R.styleable.MaterialButton_cornerRadius)) {
      cornerRadius = typedArray.getDimensionPixelSize(R.styleable.MaterialButton_cornerRadius, -1);
      setShapeAppearance(shapeAppearance.withCornerSize(cornerRadius));

      cornerRadiusSet = true;
    }

    strokeWidth = typedArray.getDimensionPixelSize(R.styleable.MaterialButton_strokeWidth, 0);

    // -1 stands for an absent attribute, with SRC_IN passed as the fallback mode.
    backgroundTintMode = ViewUtils.parseTintMode(typedArray.getInt(R.styleable.MaterialButton_backgroundTintMode, -1), PorterDuff.Mode.SRC_IN);
    backgroundTint = MaterialResources.getColorStateList(button.getContext(), typedArray, R.styleable.MaterialButton_backgroundTint);
    strokeColor = MaterialResources.getColorStateList(button.getContext(), typedArray, R.styleable.MaterialButton_strokeColor);
    rippleColor = MaterialResources.getColorStateList(button.getContext(), typedArray, R.styleable.MaterialButton_rippleColor);
    checkable = typedArray.getBoolean(R.styleable.MaterialButton_android_checkable, false);

    elevation = typedArray.getDimensionPixelSize(R.styleable.MaterialButton_elevation, 0);
    toggleOnClick = typedArray.getBoolean(R.styleable.MaterialButton_toggleCheckedStateOnClick, true);

    // Padding is read before the background is set, since setting a view background can replace
    // padding with the drawable's own.
    int paddingStart = ViewCompat.getPaddingStart(button);
    int paddingTop = button.getPaddingTop();
    int paddingEnd = ViewCompat.getPaddingEnd(button);
    int paddingBottom = button.getPaddingBottom();

    // A custom android:background keeps the user's drawable and only tints it; otherwise the
    // layered background is built.
    if (typedArray.hasValue(R.styleable.MaterialButton_android_background)) {
      applyBackgroundTint();
    } else {
      updateInternalBackground();
    }

    // Example: top padding 12 and insetTop 6 give 18, so content starts below the inset gap.
    ViewCompat.setPaddingRelative(button, paddingStart + insetLeft, paddingTop + insetTop, paddingEnd + insetRight, paddingBottom + insetBottom);
  }

  public void setTintColor(int color) {
    // Sets a single color on the background layer only; backgroundTint is unchanged, so the next
    // rebuild restores it.
    if (getMaterialShapeDrawable() != null) {
      getMaterialShapeDrawable().setTint(color);
    }
  }

  public void applyBackgroundTint() {
    backgroundOverwritten = true;

    // Tinting goes through the button's support tint, which acts on whatever background the view
    // has.
    button.setSupportBackgroundTintList(backgroundTint);
    button.setSupportBackgroundTintMode(backgroundTintMode);
  }

  public void setCheckable(boolean checkable) {
    this.checkable = checkable;
  }

  public void setCornerRadius(int cornerRadius) {
    // The first call applies even when the value equals the field, since cornerRadiusSet starts
    // false.
    if (!cornerRadiusSet || this.cornerRadius != cornerRadius) {
      this.cornerRadius = cornerRadius;

      cornerRadiusSet = true;

      setShapeAppearance(shapeAppearance.withCornerSize(cornerRadius));
    }
  }

  public void setInsetBottom(@Dimension int insetBottom) {
    // Keeps the current top inset and only changes the bottom.
    updateVerticalInset(insetTop, insetBottom);
  }

  public void setInsetTop(@Dimension int insetTop) {
    updateVerticalInset(insetTop, insetBottom);
  }

  public void setRippleColor(@Nullable ColorStateList colorStateList) {
    if (rippleColor != colorStateList) {
      rippleColor = colorStateList;

      // Only a live ripple background is updated; if a custom background replaced it, the color is
      // just stored for the next createBackgroundDrawable.
      if (rippleSupported && (button.getBackground() instanceof RippleDrawable)) {
        ((RippleDrawable) button.getBackground()).setColor(RippleUtils.sanitizeRippleDrawableColor(colorStateList));
      } else if (!rippleSupported && (button.getBackground() instanceof RippleDrawableCompat)) {
        ((RippleDrawableCompat) button.getBackground()).setTintList(RippleUtils.sanitizeRippleDrawableColor(colorStateList));
      }
    }
  }

  public void setShapeAppearance(@NonNull ShapeAppearanceModel shapeAppearanceModel) {
    // Stores the model first so later rebuilds use it, then pushes it into the existing layers.
    shapeAppearance = shapeAppearanceModel;
    applyShapeAppearance(shapeAppearanceModel);
  }
}
