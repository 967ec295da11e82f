/*
 * Minimal Google API Result whose only content is the Status given at construction, which
 * getStatus returns unchanged.
 */
package app.bridge;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class StatusResult implements Result {
   public final Status status;

   public StatusResult(Status status) {
      this.status = status;
   }

   @Override
   public final Status getStatus() {
      return this.status;
   }
}
