/*
 * A pending result tied to the main looper that holds one Result in o. createFailedResult returns
 * that stored result only when the failure status code equals the code of o's own status. Any
 * other code throws UnsupportedOperationException.
 */
package okhttp3;

import android.os.Looper;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class XY0<R extends Result> extends BasePendingResult<R> {

    public final Result o;

    public XY0(Result result) {
        super(Looper.getMainLooper());
        this.o = result;
    }

    @Override
    public final R createFailedResult(Status status) {
        if (status.getStatusCode() == o.getStatus().getStatusCode()) {
            return (R) o;
        }
        throw new UnsupportedOperationException("Creating failed results is not supported");
    }
}
