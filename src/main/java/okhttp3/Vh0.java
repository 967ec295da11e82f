/*
 * Creates a new, empty PersistAdSelectionResultRequest builder on each call.
 */
package okhttp3;

import android.adservices.adselection.PersistAdSelectionResultRequest;

public final class Vh0 {
  public static PersistAdSelectionResultRequest.Builder newBuilder() {
    return new PersistAdSelectionResultRequest.Builder();
  }
}
