/*
 * Hands out a new, empty GetAdSelectionDataRequest builder on each call to newBuilder.
 */
package app.bridge;

import android.adservices.adselection.GetAdSelectionDataRequest;

public final class AdSelectionRequestFactory {
  public static GetAdSelectionDataRequest.Builder newBuilder() {
    return new GetAdSelectionDataRequest.Builder();
  }
}
