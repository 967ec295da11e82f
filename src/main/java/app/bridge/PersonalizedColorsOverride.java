/*
 * Applies a color resource mapping through ResourcesLoaderHelper on API 30 and later, then layers
 * the Material3 personalized-colors theme overlay. applyIfPossible changes the given context in
 * place and reports whether it succeeded. wrapContextIfPossible leaves the original untouched and
 * returns a themed wrapper, or the original when loaders cannot be added.
 */
package app.bridge;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.google.android.material.R;
import com.google.android.material.color.ColorResourcesOverride;
import com.google.android.material.color.ThemeUtils;

import java.util.Map;

@RequiresApi(30)
public class PersonalizedColorsOverride implements ColorResourcesOverride {

    public PersonalizedColorsOverride() {}

    public static ColorResourcesOverride getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public boolean applyIfPossible(Context context, Map<Integer, Integer> resourceIdMapping) {
        // The overlay is applied only after the loaders succeed, so a failed mapping leaves the
        // context's theme unchanged.
        if (!ResourcesLoaderHelper.addResourceLoaders(context, resourceIdMapping)) {
            return false;
        }
        ThemeUtils.applyThemeOverlay(context, R.style.ThemeOverlay_Material3_PersonalizedColors);
        return true;
    }

    @NonNull
    @Override
    public Context wrapContextIfPossible(Context originalContext, Map<Integer, Integer> resourceIdMapping) {
        ContextThemeWrapper wrappedContext = new ContextThemeWrapper(originalContext, R.style.ThemeOverlay_Material3_PersonalizedColors);
        // An empty override Configuration gives the wrapper its own Resources, so the loaders
        // added next attach to the wrapper rather than to originalContext.
        wrappedContext.applyOverrideConfiguration(new Configuration());
        return ResourcesLoaderHelper.addResourceLoaders(wrappedContext, resourceIdMapping)
            ? wrappedContext
            : originalContext;
    }

    /**
     * JVM class initialization rules mean INSTANCE is created only when this holder is first
     * accessed, not when the outer class loads.
     */
    public static class InstanceHolder {

        public static final PersonalizedColorsOverride INSTANCE = new PersonalizedColorsOverride();

        public static PersonalizedColorsOverride getInstance() {
            return INSTANCE;
        }
    }
}
