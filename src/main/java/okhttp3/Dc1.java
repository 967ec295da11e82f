/*
 * Adapts a query-generation result into QueryInfoGenerationCallback calls: a failure string goes
 * to onFailure, and a success wraps the query, bundle and request id in a QueryInfo before calling
 * onSuccess.
 */
package okhttp3;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzew;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.google.android.gms.internal.ads.zzbuc;
import com.google.android.gms.internal.ads.zzbyr;

public final class Dc1 extends zzbyr {
    public final QueryInfoGenerationCallback a;

    public Dc1(zzbuc owner, QueryInfoGenerationCallback callback) {
        this.a = callback;
    }

    @Override
    public final void zzb(String str) {
        a.onFailure(str);
    }

    @Override
    public final void zzc(String query, String requestId, Bundle bundle) {
        // zzew takes query, bundle and request id in that order, which differs from this method's
        // parameter order.
        QueryInfo queryInfo = new QueryInfo(new zzew(query, bundle, requestId));
        a.onSuccess(queryInfo);
    }
}
