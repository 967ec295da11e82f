/*
 * Records telemetry for one Google API method call. create decides before the call whether logging
 * is allowed and captures start timestamps. onComplete runs when the call's Task finishes, builds
 * a MethodInvocation with status codes and timings, and passes it to the GoogleApiManager. Both
 * steps read the root telemetry configuration and, once the client is connected, the
 * per-connection configuration from findTelemetryConfiguration, which applies method-key lists and
 * a count limit. A zero start time is the signal, shared between the two steps, that timing was
 * off when the listener was created.
 */
package okhttp3;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfigManager;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.util.ArrayUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class EY0 implements OnCompleteListener {
    public final GoogleApiManager apiManager;
    public final int methodKey;
    public final ApiKey apiKey;
    /**
     * Wall-clock start in milliseconds, or 0 when timing was off at creation; onComplete reads 0
     * as timing disabled.
     */
    public final long startTimeMillis;
    /**
     * Start taken from the monotonic elapsed-realtime clock, used for the duration because
     * wall-clock time can jump; it is 0 when timing was off.
     */
    public final long startElapsedMillis;

    @VisibleForTesting
    public EY0(GoogleApiManager apiManager, int methodKey, ApiKey apiKey,
               long startTimeMillis, long startElapsedMillis,
               @Nullable String ignoredContext,
               @Nullable String ignoredTrackingContext) {
        this.apiManager = apiManager;
        this.methodKey = methodKey;
        this.apiKey = apiKey;
        this.startTimeMillis = startTimeMillis;
        this.startElapsedMillis = startElapsedMillis;
    }

    @Nullable
    public static EY0 create(GoogleApiManager apiManager, int methodKey,
                             ApiKey apiKey) {
        // When apiManager.c() is false, no listener is created and the call is not logged.
        if (!apiManager.c()) {
            return null;
        }
        RootTelemetryConfiguration rootConfig = RootTelemetryConfigManager.getInstance().getConfig();
        boolean methodTimingTelemetryEnabled = true;
        // With no root configuration, both logging and timing default to enabled.
        if (rootConfig == null) {
            methodTimingTelemetryEnabled = true;
        } else {
            boolean methodInvocationTelemetryEnabled = rootConfig.getMethodInvocationTelemetryEnabled();
            methodTimingTelemetryEnabled = rootConfig.getMethodTimingTelemetryEnabled();
            // A root configuration that turns off invocation telemetry suppresses the record
            // entirely.
            if (!methodInvocationTelemetryEnabled) {
                return null;
            }
            zabq registration = apiManager.q(apiKey);
            // When apiManager.q has no entry for this key, the root timing flag stands.
            if (registration != null) {
                if (!(registration.zaf() instanceof BaseGmsClient)) {
                    return null;
                }
                BaseGmsClient client = (BaseGmsClient) registration.zaf();
                // Per-connection settings apply only once the client has connection info and is
                // not mid-connect; before that, the root timing flag is used.
                if (client.hasConnectionInfo() && !client.isConnecting()) {
                    ConnectionTelemetryConfiguration telemetryConfiguration =
                            findTelemetryConfiguration(registration, client, methodKey);
                    if (telemetryConfiguration == null) {
                        return null;
                    }
                    registration.v();
                    methodTimingTelemetryEnabled = telemetryConfiguration.getMethodTimingTelemetryEnabled();
                }
            }
        }
        // Start times are captured only when timing is enabled; otherwise 0L for both marks them
        // absent, and onComplete then reports no timing.
        return new EY0(
                apiManager,
                methodKey,
                apiKey,
                methodTimingTelemetryEnabled ? System.currentTimeMillis() : 0L,
                methodTimingTelemetryEnabled ? SystemClock.elapsedRealtime() : 0L,
                null,
                null);
    }

    /**
     * Returns the client's connection configuration only when invocation logging is on, the method
     * key passes the key lists, and the logged count is under the limit; otherwise it returns
     * null.
     */
    @Nullable
    public static ConnectionTelemetryConfiguration findTelemetryConfiguration(
            zabq registration, BaseGmsClient client, int methodKey) {
        ConnectionTelemetryConfiguration telemetryConfiguration = client.getTelemetryConfiguration();
        if (telemetryConfiguration == null
                || !telemetryConfiguration.getMethodInvocationTelemetryEnabled()) {
            return null;
        }
        int[] allowlist = telemetryConfiguration.getMethodInvocationMethodKeyAllowlist();
        // A present allowlist takes precedence and the disallowlist is then ignored; for example,
        // allowlist {1,2} rejects key 3, and with no allowlist a disallowlist {3} also rejects it.
        if (allowlist != null) {
            if (!ArrayUtils.contains(allowlist, methodKey)) {
                return null;
            }
        } else {
            int[] blocklist = telemetryConfiguration.getMethodInvocationMethodKeyDisallowlist();
            if (blocklist != null && ArrayUtils.contains(blocklist, methodKey)) {
                return null;
            }
        }
        // The check is strict: with a limit of 10, registration.l of 9 returns the configuration
        // and 10 returns null.
        if (registration.l < telemetryConfiguration.getMaxMethodInvocationsLogged()) {
            return telemetryConfiguration;
        }
        return null;
    }

    @Override
    @WorkerThread
    public final void onComplete(@NonNull Task task) {
        int statusCode;
        long wallClockStartMillis;
        long wallClockEndMillis;
        int elapsedTimeMillis;
        if (!apiManager.c()) {
            return;
        }
        RootTelemetryConfiguration rootConfig = RootTelemetryConfigManager.getInstance().getConfig();
        if (rootConfig != null && !rootConfig.getMethodInvocationTelemetryEnabled()) {
            return;
        }
        zabq registration = apiManager.q(apiKey);
        if (registration == null || !(registration.zaf() instanceof BaseGmsClient)) {
            return;
        }
        BaseGmsClient client = (BaseGmsClient) registration.zaf();
        // A zero start time from create keeps timing off, whatever the configuration says now.
        boolean methodTimingTelemetryEnabled = startTimeMillis > 0L;
        int gCoreServiceId = client.getGCoreServiceId();
        int logSource = 0;
        // Defaults used only without a root configuration; they become the last two arguments of
        // apiManager.w.
        int maxLogEventCount = 100;
        int maxLogHistoryCount = 5000;
        if (rootConfig != null) {
            // Timing needs both a nonzero start time and the root timing flag; the
            // non-short-circuit & gives the same result as && here.
            methodTimingTelemetryEnabled =
                    methodTimingTelemetryEnabled & rootConfig.getMethodTimingTelemetryEnabled();
            int batchPeriodMillis = rootConfig.getBatchPeriodMillis();
            int maxMethodInvocationsInBatch = rootConfig.getMaxMethodInvocationsInBatch();
            logSource = rootConfig.getVersion();
            if (client.hasConnectionInfo() && !client.isConnecting()) {
                ConnectionTelemetryConfiguration telemetryConfiguration =
                        findTelemetryConfiguration(registration, client, methodKey);
                // A connection configuration that rejects this method key or has reached its limit
                // drops the record.
                if (telemetryConfiguration == null) {
                    return;
                }
                // The connection configuration replaces the root timing flag.
                methodTimingTelemetryEnabled = telemetryConfiguration.getMethodTimingTelemetryEnabled()
                        && startTimeMillis > 0L;
                // The connection's maximum logged count replaces the root per-batch cap.
                maxMethodInvocationsInBatch = telemetryConfiguration.getMaxMethodInvocationsLogged();
            }
            // The batch period becomes the third argument of w and the invocation cap the fourth,
            // replacing 5000 and 100.
            maxLogHistoryCount = batchPeriodMillis;
            maxLogEventCount = maxMethodInvocationsInBatch;
        }

        int successStatusCode = 0;
        int failureStatusCode = 0;
        // A successful task leaves both codes at 0; a cancelled one gives 100 and -1; an
        // ApiException gives its status code and its connection error code, or -1 when there is no
        // ConnectionResult; any other failure gives 101 and -1.
        if (!task.isSuccessful()) {
            if (task.isCanceled()) {
                successStatusCode = 100;
                failureStatusCode = -1;
            } else {
                Exception exception = task.getException();
                if (exception instanceof ApiException) {
                    Status status = ((ApiException) exception).getStatus();
                    int rawStatusCode = status.getStatusCode();
                    ConnectionResult connectionResult = status.getConnectionResult();
                    successStatusCode = rawStatusCode;
                    failureStatusCode = connectionResult != null ? connectionResult.getErrorCode() : -1;
                } else {
                    successStatusCode = 101;
                    failureStatusCode = -1;
                }
            }
        }
        // The duration is elapsed realtime minus the start, cast to int: a start of 1000 and a
        // current reading of 1250 give 250. With timing off, both times are 0 and the duration is
        // -1.
        if (methodTimingTelemetryEnabled) {
            wallClockEndMillis = System.currentTimeMillis();
            statusCode = failureStatusCode;
            wallClockStartMillis = startTimeMillis;
            elapsedTimeMillis = (int) (SystemClock.elapsedRealtime() - startElapsedMillis);
        } else {
            statusCode = failureStatusCode;
            wallClockStartMillis = 0L;
            wallClockEndMillis = 0L;
            elapsedTimeMillis = -1;
        }
        // The record is sent together with the root configuration version as its log source and
        // the two batch limits worked out above.
        apiManager.w(
                new MethodInvocation(
                        methodKey,
                        successStatusCode,
                        statusCode,
                        wallClockStartMillis,
                        wallClockEndMillis,
                        null,
                        null,
                        gCoreServiceId,
                        elapsedTimeMillis),
                logSource,
                maxLogHistoryCount,
                maxLogEventCount);
    }
}
