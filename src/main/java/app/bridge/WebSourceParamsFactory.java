/*
 * Creates a fresh WebSourceParams.Builder for the given Uri on each call.
 */
package app.bridge;

import android.adservices.measurement.WebSourceParams;
import android.net.Uri;

public final class WebSourceParamsFactory {
    public static WebSourceParams.Builder newBuilder(Uri uri) {
        return new WebSourceParams.Builder(uri);
    }
}
