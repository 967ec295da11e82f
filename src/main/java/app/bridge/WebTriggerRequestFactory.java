/*
 * Creates a WebTriggerRegistrationRequest.Builder from the given trigger parameter list and
 * destination Uri, and leaves the build call to the caller.
 */
package app.bridge;

import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.net.Uri;

import java.util.List;

public final class WebTriggerRequestFactory {
    public static WebTriggerRegistrationRequest.Builder newBuilder(List list, Uri uri) {
        return new WebTriggerRegistrationRequest.Builder(list, uri);
    }
}
