/*
 * Static helpers that store Size and SizeF values in a Bundle under a key by passing straight
 * through to Bundle.putSize and putSizeF.
 */
package app.bridge;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Bundle.putSize and putSizeF first appear in API 21, which matches this class's required level.
 */
@RequiresApi(21)
public final class BundleSizeHelper {

    @NotNull
    public static final BundleSizeHelper INSTANCE = new BundleSizeHelper(0);

    public BundleSizeHelper() {
    }

    /**
     * DoNotInline keeps the API 21 call in this method of its own instead of merging it into
     * callers.
     */
    @DoNotInline
    @JvmStatic
    public static final void putSize(@NotNull Bundle bundle, @NotNull String str, @Nullable Size size) {
        bundle.putSize(str, size);
    }

    @DoNotInline
    @JvmStatic
    public static final void putSizeF(@NotNull Bundle bundle, @NotNull String str, @Nullable SizeF sizeF) {
        bundle.putSizeF(str, sizeF);
    }

    public BundleSizeHelper(int i) {
    }
}
