/*
 * Each call to create returns a new, empty ResourcesLoader, a class that requires API level 30.
 */
package app.bridge;

import android.content.res.loader.ResourcesLoader;

public final class ResourcesLoaderFactory {

    public static ResourcesLoader create() {
        return new ResourcesLoader();
    }
}
