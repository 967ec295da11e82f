/*
 * Handles the launch-review-flow info reply as a zzg subclass. zzb hands the held
 * TaskCompletionSource to zzu on the review manager's zzt service when one is set, then passes the
 * label "onGetLaunchReviewFlowInfo" to the helper's zzc.
 */
package app.bridge;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.internal.zzg;
import com.google.android.play.core.review.internal.zzt;
import com.google.android.play.core.review.zzi;

public class ReviewFlowInfoCallback extends zzg {
    public final com.google.android.play.core.review.internal.zzi helper;
    public final zzi reviewManager;
    public final TaskCompletionSource completionSource;

    public ReviewFlowInfoCallback(zzi reviewManager, com.google.android.play.core.review.internal.zzi helper, TaskCompletionSource taskCompletionSource) {
        this.reviewManager = reviewManager;
        this.helper = helper;
        this.completionSource = taskCompletionSource;
    }

    @Override
    public void zzb(Bundle bundle) throws RemoteException {
        // The manager's a field may be null; in that case zzu is skipped but the helper is still
        // called. The Bundle argument is never read.
        zzt service = this.reviewManager.a;
        if (service != null) {
            service.zzu(this.completionSource);
        }
        this.helper.zzc("onGetLaunchReviewFlowInfo");
    }
}
