/*
 * Exposes the four-argument ReportEventRequest.Builder constructor of the Android ad selection API
 * as a static factory call.
 */
package app.bridge;

import android.adservices.adselection.ReportEventRequest;

public final class ReportEventRequestFactory {
    public static ReportEventRequest.Builder createBuilder(long adSelectionId, String eventKey, String eventData, int reportingDestinations) {
        return new ReportEventRequest.Builder(adSelectionId, eventKey, eventData, reportingDestinations);
    }
}
