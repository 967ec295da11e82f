/*
 * Immutable holder that pairs a non-null ConnectionResult with an int error code. The constructor
 * throws NullPointerException through checkNotNull on a null result, but stores the code as given
 * with no range check.
 */
package app.bridge;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

public final class ConnectionResultPair {
	public final int errorCode;
	public final ConnectionResult connectionResult;

	public ConnectionResultPair(ConnectionResult connectionResult, int errorCode) {
		this.connectionResult = Preconditions.checkNotNull(connectionResult);
		this.errorCode = errorCode;
	}

	public final int getErrorCode() {
		return this.errorCode;
	}

	public final ConnectionResult getConnectionResult() {
		return this.connectionResult;
	}
}
