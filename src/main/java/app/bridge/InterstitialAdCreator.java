/*
 * Provides three ways to build an interstitial ad object from one stored set of context, ad size,
 * ad unit id and request parameters, as overrides of AsyncAdOperation's hooks. The three are a
 * default zzfg, a call through a zzco client, and a call on adsClient's a field. The constructor
 * passes 0 to the AsyncAdOperation constructor.
 */
package app.bridge;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzaz;
import com.google.android.gms.ads.internal.client.zzco;
import com.google.android.gms.ads.internal.client.zzfg;
import com.google.android.gms.ads.internal.client.zzr;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbpl;

public final class InterstitialAdCreator extends AsyncAdOperation {
    public final Context context;
    public final zzr adSize;
    public final String adUnitId;
    public final zzbpl adRequestParams;
    public final zzaz adsClient;

    public InterstitialAdCreator(zzaz adsClient, Context context, zzr adSize, String adUnitId, zzbpl adRequestParams) {
        super(0);
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.adRequestParams = adRequestParams;
        this.adsClient = adsClient;
    }

    @Override
    public final Object createDefault() {
        // Only the context and the tag "interstitial" are used here; adSize, adUnitId and
        // adRequestParams play no part in this path.
        zzaz.j(this.context, "interstitial");
        return new zzfg();
    }

    @Override
    public final Object createViaClient(zzco zzcoVar) throws RemoteException {
        // The context is passed wrapped by ObjectWrapper.wrap, and the constant 251815200 is
        // passed through unchanged.
        return zzcoVar.zze(ObjectWrapper.wrap(this.context), this.adSize, this.adUnitId, this.adRequestParams, 251815200);
    }

    @Override
    public final Object createViaCreator() throws RemoteException {
        // Unlike the client path, this one passes the raw context and the literal 2 as the last
        // argument.
        return this.adsClient.a.zza(this.context, this.adSize, this.adUnitId, this.adRequestParams, 2);
    }
}
