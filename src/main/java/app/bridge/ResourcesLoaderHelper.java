/*
 * Installs a custom resources loader, built from an int-to-int map, on a context's Resources.
 */
package app.bridge;

import android.content.Context;
import android.content.res.loader.ResourcesLoader;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.Map;

@RequiresApi(api = Build.VERSION_CODES.R)
public final class ResourcesLoaderHelper {
    public static boolean isSupportedApiLevel(final int i) {
        // True for API levels P through S inclusive, that is 28 to 31.
        return Build.VERSION_CODES.P <= i && i <= Build.VERSION_CODES.S;
    }

    public static boolean addResourceLoaders(final Context context, final Map<Integer, Integer> map) {
        final ResourcesLoader resourcesLoader = ResourceLoaderFactory.create(context, map);
        // A null from the factory means nothing is added, which is reported as false.
        if (resourcesLoader != null) {
            context.getResources().addLoaders(resourcesLoader);
            return true;
        }
        return false;
    }
}
