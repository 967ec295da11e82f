/*
 * Completes a pending channel request with an input stream result. When the response carries a
 * file descriptor, it is wrapped in an auto-closing stream, and that stream is registered with the
 * channel client through a listener. The result then pairs the response status code with the
 * stream. Without a descriptor, the result's stream is null.
 */
package app.bridge;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.wearable.internal.zzbx;
import com.google.android.gms.wearable.internal.zzce;
import com.google.android.gms.wearable.internal.zzed;

public final class ChannelStreamCallback extends ResultHolderCallback {
   public final zzce channelClient;

   public ChannelStreamCallback(BaseImplementation.ResultHolder resultHolder, zzce channelClient) {
      super(resultHolder);
      // Rejects a null client at construction, so zzo can call it without a check.
      this.channelClient = Preconditions.checkNotNull(channelClient);
   }

   @Override
   public final void zzo(zzed response) {
      zzbx inputStream;
      if (response.zzb != null) {
         inputStream = new zzbx(
            new ParcelFileDescriptor.AutoCloseInputStream(response.zzb)
         );
         this.channelClient.zzc(new ChannelStreamListener(inputStream));
      } else {
         inputStream = null;
      }

      this.deliverResult(new InputStreamResult(
         new Status(response.zza), inputStream
      ));
   }
}
