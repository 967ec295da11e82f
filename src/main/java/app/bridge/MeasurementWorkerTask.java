/*
 * Worker task built from a TaskConfig that calls A() on the zzlj service it holds whenever it is
 * executed.
 */
package app.bridge;

import androidx.annotation.WorkerThread;

import com.google.android.gms.measurement.internal.zzlj;

import j$.util.Objects;

public final class MeasurementWorkerTask extends WorkerTaskBase {
    public final zzlj measurementService;

    public MeasurementWorkerTask(zzlj service, TaskConfig taskConfig) {
        super(taskConfig);
        // A null service is rejected here, at construction, not later when execute runs.
        Objects.requireNonNull(service);
        this.measurementService = service;
    }

    @Override
    @WorkerThread
    public final void execute() {
        this.measurementService.A();
    }
}
