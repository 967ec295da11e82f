/*
 * Base for Google API calls whose result type is LocationSettingsResult, tied to zzbi.zzb through
 * the superclass constructor.
 */
package app.bridge;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.location.LocationSettingsResult;

public abstract class LocationSettingsMethod extends BaseImplementation.ApiMethodImpl {
    @Override
    @KeepForSdk
    public final void setResult(Object obj) {
        // Casts to Result and calls the Result overload, so a non-Result argument throws
        // ClassCastException.
        setResult((Result) obj);
    }

    public LocationSettingsMethod(GoogleApiClient googleApiClient) {
        super(zzbi.zzb, googleApiClient);
    }

    @Override
    public final Result createFailedResult(Status status) {
        // A failed call yields a LocationSettingsResult holding the status and null location
        // settings states.
        return new LocationSettingsResult(status, null);
    }
}
