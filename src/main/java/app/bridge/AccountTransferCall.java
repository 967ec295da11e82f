/*
 * Base for task-based calls that run against a service. doExecute casts the client, keeps the task
 * completion source, and then hands the client's service to the subclass's executeOnService, which
 * can complete the stored source.
 */
package app.bridge;

import android.os.RemoteException;

import com.google.android.gms.auth.api.accounttransfer.zzk;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.auth.zzap;
import com.google.android.gms.internal.auth.zzau;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class AccountTransferCall extends TaskApiCall {
    
    /**
     * Set by doExecute before executeOnService runs, so subclasses can read it there to complete
     * the task.
     */
    public TaskCompletionSource taskSource;
    
    public AccountTransferCall(int feature, zzk visibleNamespace) {
        super(null, false, feature);
    }
    
    @Override
    public final void doExecute(Api.AnyClient client, TaskCompletionSource source) throws RemoteException {
        BaseGmsClient gmsClient = (zzap) client;
        taskSource = source;
        executeOnService((zzau) gmsClient.getService());
    }
    
    public abstract void executeOnService(zzau service) throws RemoteException;
    
}
