/*
 * Drawable ConstantState that holds a changing-configurations mask and one extra int, copies both
 * from another holder when one is given, and makes new zak drawables from itself.
 */
package app.bridge;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.base.zak;

public final class ConstantStateHolder extends Drawable.ConstantState {
    public int changingConfigurations;
    public int extra;

    public ConstantStateHolder(@Nullable ConstantStateHolder other) {
        // With a null source both fields keep their default of zero.
        if (other != null) {
            this.changingConfigurations = other.changingConfigurations;
            this.extra = other.extra;
        }
    }

    @Override
    public final int getChangingConfigurations() {
        return this.changingConfigurations;
    }

    @Override
    public final Drawable newDrawable() {
        // Each call creates a new zak from this same state object, so those drawables share its
        // field values.
        return new zak(this);
    }
}
