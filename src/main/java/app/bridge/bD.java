/*
 * Runs FirebaseInstallations.a on the captured instance as a Callable, so the call can be
 * submitted to an executor. The result is always null.
 */
package app.bridge;

import com.google.firebase.installations.FirebaseInstallations;

import java.util.concurrent.Callable;

public final class bD implements Callable {
    public final FirebaseInstallations a;

    public bD(FirebaseInstallations installations) {
        this.a = installations;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        FirebaseInstallations.a(this.a);
        return null;
    }
}
