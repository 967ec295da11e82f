package app.bridge;

import androidx.annotation.FloatRange;

public final class PanGains {
    public static final float CENTER_PAN = 0.5F;

    public static void applyPan(@FloatRange(
        from = 0.0,
        to = 1.0
    ) float pan, float[] channelGains) {
        // Gains scale linearly. The center gives full level on both channels; pan 0.25 gives 1 and
        // 0.5; pan 0.75 gives 0.5 and 1. channelGains needs at least two slots.
        if (pan <= 0.5F) {
            channelGains[0] = 1.0F;
            channelGains[1] = pan * 2.0F;
        } else {
            channelGains[0] = 2.0F - pan * 2.0F;
            channelGains[1] = 1.0F;
        }

    }
}
