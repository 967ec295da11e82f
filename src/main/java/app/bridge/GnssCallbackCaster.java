/*
 * Casts an object to GnssMeasurementsEvent.Callback. Other types throw ClassCastException, and
 * null passes through.
 */
package app.bridge;

import android.location.GnssMeasurementsEvent;

public final class GnssCallbackCaster {
	public static GnssMeasurementsEvent.Callback cast(Object obj) {
		return (GnssMeasurementsEvent.Callback) obj;
	}
}
