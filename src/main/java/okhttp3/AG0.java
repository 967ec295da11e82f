package okhttp3;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.PermissionChecker;

import java.util.Calendar;

/** Calculates if it is day or night based on the current time and location. */
public class AG0 {
	
  @SuppressLint("StaticFieldLeak") // App context only
  public static AG0 sInstance;

  public static final String TAG = "TwilightManager";

  // It is 'day' between 6 AM and 10 PM
  public static final int NIGHT_START_HOUR = 6;
  public static final int NIGHT_END_HOUR = 22;

    public final Context context;
    public final LocationManager locationManager;
    public final TwilightState state = new TwilightState();  // Lazily load current state

  @VisibleForTesting
  public AG0(@NonNull Context context,
                            @NonNull LocationManager locationManager) {
    this.context = context;
    this.locationManager = locationManager;
  }

  public static AG0 getInstance(@NonNull Context context) {
    if (sInstance == null) {
      context = context.getApplicationContext();
      sInstance = new AG0(context, (LocationManager)
          context.getSystemService(Context.LOCATION_SERVICE));
    }
    return sInstance;
  }

  @VisibleForTesting
  public static void setInstance(AG0 twilightManager) {
    sInstance = twilightManager;
  }

    @SuppressLint("MissingPermission")
    public final Location getLastKnownLocation() {
      Location location = null;

      if (PermissionChecker.checkSelfPermission(context,
              Manifest.permission.ACCESS_COARSE_LOCATION) == PermissionChecker.PERMISSION_GRANTED) {
        // The network fix needs coarse permission and the GPS fix needs fine permission; either
        // can be missing, so the result may be null.
        location = getLastKnownLocationForProvider(LocationManager.NETWORK_PROVIDER);
      }

      Location loc;
      if (PermissionChecker.checkSelfPermission(context,
              Manifest.permission.ACCESS_FINE_LOCATION) == PermissionChecker.PERMISSION_GRANTED) {
        loc = getLastKnownLocationForProvider(LocationManager.GPS_PROVIDER);

        // When both fixes exist, the one with the later getTime() wins; on a tie the network fix
        // is kept.
        if (loc != null && location != null) {
          location = loc.getTime() > location.getTime() ? loc : location;
        } else {
          location = loc != null ? loc : location;
        }
      }

      return location;
    }

    @RequiresPermission(anyOf = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    })
    public final Location getLastKnownLocationForProvider(String provider) {
      // Any exception from LocationManager is swallowed, so callers only ever see a location or
      // null.
      try {
        if (locationManager.isProviderEnabled(provider)) {
          return locationManager.getLastKnownLocation(provider);
        }
      } catch (Exception e) {
        // Ignored; no location is returned.
      }

      return null;
    }

    /**
     * Checks whether it is currently "night" or not based on the current time.
     *
     * @return true if it is "night", false if it is "day".
     */
    public boolean isNight() {
      final TwilightState state = this.state;
      // expiryTime starts at 0, so the first call always computes; after that the cached value
      // holds until expiryTime passes.
      if (isStateValid()) {
        return state.isNight;
      }

      Location location = getLastKnownLocation();
      // updateState writes into the same TwilightState object that is read on the next line.
      if (location != null) {
          updateState(location);
        return state.isNight;
      }

      // Fallback to local time
      int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
      // E.g. hours 0 to 5 and 22 to 23 count as night, and hours 6 to 21 as day.
      return hour < NIGHT_START_HOUR || hour >= NIGHT_END_HOUR;
    }

    // Validate the state to see whether it still valid.
    public final boolean isStateValid() {
      return state.expiryTime > System.currentTimeMillis();
    }

    public final void updateState(@NonNull Location location) {
      final TwilightState state = this.state;

      final long now = System.currentTimeMillis();
      final zG0 calculator = zG0.b();
      // calculate yesterday's twilight
      calculator.a(now - DateUtils.DAY_IN_MILLIS, location.getLatitude(), location.getLongitude());
      // calculate today's twilight
      calculator.a(now, location.getLatitude(), location.getLongitude());

      final boolean isNight = calculator.c == 1;
      long todaySunrise = calculator.b;
      long todaySunset = calculator.a;
      // calculate tomorrow's twilight
      calculator.a(now + DateUtils.DAY_IN_MILLIS, location.getLatitude(), location.getLongitude());
      long tomorrowSunrise = calculator.b;

      long nextUpdate;

      // Set next update to the next sunrise or sunset (whichever is closest)
      if (todaySunset != -1 && todaySunrise != -1) {
        if (now > todaySunset) {
          nextUpdate = tomorrowSunrise; // Next update is sunrise tomorrow
        } else if (now > todaySunrise) {
          nextUpdate = todaySunset; // Next update is sunset today
        } else {
          nextUpdate = todaySunrise; // Next update is sunrise today
        }
        nextUpdate += 60000; // Make sure we add a minute to the update so we don't update too early
      } else {
        // If we don't have a today's sunset/sunrise values, just set the next update to
        // be 12 hours from now. This works around when we can't determine
        // sunset/sunrise values
        nextUpdate = now + (12 * DateUtils.HOUR_IN_MILLIS);
      }

    // Update twilight state
    state.isNight = isNight;
    // isNight is recalculated only once expiryTime passes, even if the location changes in the
    // meantime.
    state.expiryTime = nextUpdate;
  }

    public static class TwilightState {
      public boolean isNight;
      public long expiryTime;

      public TwilightState() {

      }
    }
}
