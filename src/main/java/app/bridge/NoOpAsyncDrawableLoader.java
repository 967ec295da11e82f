/*
 * Supplies a Markwon image loader that never loads anything. Load and cancel do nothing and no
 * placeholder is given, so async drawables stay without an image.
 */
package app.bridge;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.AsyncDrawableLoader;

public class NoOpAsyncDrawableLoader extends AsyncDrawableLoader {
    public NoOpAsyncDrawableLoader() {
    }

    /**
     * The int argument is ignored; this builds the same loader as the no-argument constructor.
     */
    public NoOpAsyncDrawableLoader(int i) {
    }

    @Override
    public void cancel(@NonNull AsyncDrawable drawable) {

    }

    @Override
    public @Nullable
    Drawable placeholder(@NonNull AsyncDrawable drawable) {
        return null;
    }

    @Override
    public void load(@NonNull AsyncDrawable drawable) {

    }
}
