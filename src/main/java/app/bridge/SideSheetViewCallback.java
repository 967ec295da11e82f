/*
 * Positions a side sheet that sits against the right edge of its parent, turning the behavior's
 * D(), w() and A() values into drag limits, a slide fraction and release decisions. The hidden
 * offset and the maximum view position are D(), and the expanded offset is the minimum view
 * position. Sibling margins are read and written through rightMargin.
 */
package app.bridge;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetViewCallback extends DragCallback {

  @NonNull public final SideSheetBehavior<? extends View> sheetBehavior;

  public SideSheetViewCallback(@NonNull SideSheetBehavior<? extends View> sideSheetBehavior) {
    super(0);
    this.sheetBehavior = sideSheetBehavior;
  }

  @Override
  public int getInnerMargin(@NonNull ViewGroup.MarginLayoutParams marginLayoutParams) {
    int rightMargin;
    rightMargin = marginLayoutParams.rightMargin;
    return rightMargin;
  }

  @Override
  public float calculateSlideOffset(int expandedOffset) {
    int currentOffset = sheetBehavior.D() - expandedOffset;
    int navigationHeight = sheetBehavior.D() - getExpandedOffset();
    return (float) currentOffset / navigationHeight;
  }

  @Override
  public int getSiblingMargin(@NonNull ViewGroup.MarginLayoutParams marginLayoutParams) {
    int rightMargin;
    rightMargin = marginLayoutParams.rightMargin;
    return rightMargin;
  }

  @Override
  public int getExpandedOffset() {
    int hiddenOffset = sheetBehavior.D() - sheetBehavior.w() - sheetBehavior.A();
    return Math.max(0, hiddenOffset);
  }

  @Override
  public int getHiddenOffset() {
    return sheetBehavior.D();
  }

  @Override
  public int getMaxViewPosition() {
    return sheetBehavior.D();
  }

  @Override
  public int getMinViewPosition() {
    return getExpandedOffset();
  }

  @Override
  public <V extends View> int getOuterEdge(@NonNull V sheet) {
    return sheet.getLeft() - sheetBehavior.A();
  }

  @Override
  public int getParentInnerEdge(@NonNull final CoordinatorLayout coordinatorLayout) {
    return coordinatorLayout.getRight();
  }

  @Override
  public int getSheetEdge() {
    return 0;
  }

  @Override
  public boolean isExpandingOutwards(float xvel) {
    return xvel < 0.f;
  }

  @Override
  public boolean isReleasedCloseToInnerEdge(@NonNull View child) {
    return child.getLeft() > (getExpandedOffset() + sheetBehavior.D()) / 2;
  }

  @Override
  public boolean isSwipeSignificant(float xvel, float yvel) {
    return VelocityUtils.isMostlyHorizontal(xvel, yvel) && Math.abs(xvel) > 500;
  }

  @Override
  public boolean shouldHide(@NonNull View child, float endXVelocity) {
    float midRight = child.getRight() + endXVelocity * sheetBehavior.getHideFriction();
    return Math.abs(midRight) > 0.5f;
  }

  @Override
  public void setSiblingMargin(@NonNull ViewGroup.MarginLayoutParams marginLayoutParams, int rightOffset) {
    marginLayoutParams.rightMargin = rightOffset;
  }

  @Override
  public void updateSiblingMargin(@NonNull ViewGroup.MarginLayoutParams layoutParams, int parentWidth, int childWidth) {
    int rightOffset = sheetBehavior.D();
    if (parentWidth <= rightOffset) {
      layoutParams.rightMargin = rightOffset - parentWidth;
    }
  }
}
