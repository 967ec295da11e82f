/*
 * Keeps a view shifted by chosen offsets from the position its last layout gave it. onViewLayout
 * must run after each layout to record that base position, and applyOffsets must follow it,
 * because a new layout can move the view back to its base. The setters store a new offset and
 * reapply only when that axis is enabled and the value has changed.
 */
package app.bridge;

import android.view.View;

import androidx.core.view.ViewCompat;

public class ViewOffsetHelper {
    public int layoutLeft;
    public int layoutTop;
    public int leftAndRightOffset;
    public int topAndBottomOffset;
    public final View view;
    public boolean verticalOffsetEnabled = true;
    public boolean horizontalOffsetEnabled = true;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public void applyOffsets() {
        View view = this.view;
        // Moves the view by the gap between the wanted offset and the current one, so repeated
        // calls don't add up. For example, layoutTop 100, getTop 110 and offset 30 shift the view
        // by 30 - 10 = 20, which leaves top at 130.
        ViewCompat.offsetTopAndBottom(view, this.topAndBottomOffset - (view.getTop() - this.layoutTop));
        View view2 = this.view;
        ViewCompat.offsetLeftAndRight(view2, this.leftAndRightOffset - (view2.getLeft() - this.layoutLeft));
    }

    public int getLayoutLeft() {
        return this.layoutLeft;
    }

    public int getLayoutTop() {
        return this.layoutTop;
    }

    public int getLeftAndRightOffset() {
        return this.leftAndRightOffset;
    }

    public int getTopAndBottomOffset() {
        return this.topAndBottomOffset;
    }

    public boolean isHorizontalOffsetEnabled() {
        return this.horizontalOffsetEnabled;
    }

    public boolean isVerticalOffsetEnabled() {
        return this.verticalOffsetEnabled;
    }

    public void onViewLayout() {
        this.layoutTop = this.view.getTop();
        this.layoutLeft = this.view.getLeft();
    }

    public void setHorizontalOffsetEnabled(boolean enabled) {
        this.horizontalOffsetEnabled = enabled;
    }

    public boolean setLeftAndRightOffset(int offset) {
        // Returns false without moving the view when the horizontal axis is disabled or the offset
        // is unchanged; a disabled axis also keeps its old stored offset.
        if (!this.horizontalOffsetEnabled || this.leftAndRightOffset == offset) {
            return false;
        }
        this.leftAndRightOffset = offset;
        applyOffsets();
        return true;
    }

    public boolean setTopAndBottomOffset(int offset) {
        if (!this.verticalOffsetEnabled || this.topAndBottomOffset == offset) {
            return false;
        }
        this.topAndBottomOffset = offset;
        applyOffsets();
        return true;
    }

    /**
     * Disabling only blocks new vertical offsets; applyOffsets still reapplies the stored vertical
     * offset.
     */
    public void setVerticalOffsetEnabled(boolean enabled) {
        this.verticalOffsetEnabled = enabled;
    }
}
