/*
 * Tracks a left/right pair that comes either from absolute defaults or from start/end values, and
 * remaps the pair when the direction flips. setDefaults records absolute values and leaves
 * relative mode. setRelative stores start/end and maps them onto left/right for the current
 * direction. setRtl re-derives left/right from whichever source is active. UNSET_VALUE marks a
 * start or end that was not given.
 */
package app.bridge;

public class DirectionalValues {
    /**
     * Equals Integer.MIN_VALUE, the same bits as the 0x80000000 tested in setDefaults, so both
     * forms mean unset.
     */
    public static final int UNSET_VALUE = Integer.MIN_VALUE;

    public int leftValue = 0;
    public int rightValue = 0;
    public int startValue = UNSET_VALUE;
    public int endValue = UNSET_VALUE;
    public int defaultLeft = 0;
    public int defaultRight = 0;
    public boolean isRtl = false;
    public boolean hasRelativeValues = false;

    /**
     * Returns leftValue when isRtl is true and rightValue otherwise; getResolvedRight is the
     * mirror.
     */
    public int getResolvedLeft() { return this.isRtl ? this.leftValue : this.rightValue; }
    public int getLeft() { return this.leftValue; }
    public int getRight() { return this.rightValue; }
    public int getResolvedRight() { return this.isRtl ? this.rightValue : this.leftValue; }

    public void setDefaults(int left, int right) {
        this.hasRelativeValues = false;
        // A side passed as UNSET_VALUE keeps both its previous default and its current value.
        if(left != 0x80000000) {
            this.defaultLeft = left;
            this.leftValue = left;
        }

        if(right != 0x80000000) {
            this.defaultRight = right;
            this.rightValue = right;
        }
    }

    public void setRtl(boolean forceLeftRight) {
        // An unchanged direction returns early, leaving left/right exactly as they are.
        if(forceLeftRight == this.isRtl)
            return;

        this.isRtl = forceLeftRight;
        if(this.hasRelativeValues) {
            if (forceLeftRight) {
                // In RTL, end maps to left and start maps to right. For example, start 8 and end
                // 16 give left 16 and right 8. An unset end falls back to defaultLeft.
                this.leftValue = this.endValue != UNSET_VALUE ? this.endValue : this.defaultLeft;
                this.rightValue = this.startValue != UNSET_VALUE ? this.startValue : this.defaultRight;
            } else {
                this.leftValue = this.startValue != UNSET_VALUE ? this.startValue : this.defaultLeft;
                this.rightValue = this.endValue != UNSET_VALUE ? this.endValue : this.defaultRight;
            }
        } else {
            // Without relative values the defaults apply in both directions, so a flip simply
            // restores them.
            this.leftValue = this.defaultLeft;
            this.rightValue = this.defaultRight;
        }
    }

    public void setRelative(int startValue, int endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.hasRelativeValues = true;

        // Unlike setRtl, an unset start or end here leaves that side's current value untouched
        // rather than reverting to the default.
        if (this.isRtl) {
            if(endValue != UNSET_VALUE)
                this.leftValue = endValue;

            if(startValue != UNSET_VALUE)
                this.rightValue = startValue;
        } else {
            if(startValue != UNSET_VALUE)
                this.leftValue = startValue;

            if(endValue != UNSET_VALUE)
                this.rightValue = endValue;
        }
    }
}
