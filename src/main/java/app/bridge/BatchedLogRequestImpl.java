/*
 * Immutable value that holds a non-null list of log requests, with equality, hashing and text
 * based only on that list.
 */
package app.bridge;

import androidx.annotation.NonNull;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.cct.internal.LogRequest;
import com.google.firebase.encoders.annotations.Encodable;

import java.util.List;

public final class BatchedLogRequestImpl extends BatchedLogRequest {
    public final List<LogRequest> logRequests;

    public BatchedLogRequestImpl(List<LogRequest> list) {
        // A null list is refused at construction, so the other methods use logRequests without
        // null checks.
        if (list != null) {
            this.logRequests = list;
            return;
        }
        throw new NullPointerException("Null logRequests");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Matches any BatchedLogRequest, not just this class, by comparing the lists through
        // getLogRequests.
        if (obj instanceof BatchedLogRequest) {
            return this.logRequests.equals(((BatchedLogRequest) obj).getLogRequests());
        }
        return false;
    }

    @Override
    @Encodable.Field(name = "logRequest")
    @NonNull
    public List<LogRequest> getLogRequests() {
        return this.logRequests;
    }

    @Override
    public int hashCode() {
        // XOR with the constant 1000003 keeps hashCode consistent with equals, since both depend
        // only on the list.
        return ((int) (this.logRequests.hashCode() ^ 1000003));
    }

    @Override
    public String toString() {
        return StringHelper.appendAndToString(new StringBuilder("BatchedLogRequest{logRequests="), this.logRequests, "}");
    }
}
