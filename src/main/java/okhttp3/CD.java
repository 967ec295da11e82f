/*
 * Deferred task: when called, it passes the stored settings object to the stored
 * FirebaseRemoteConfig's s method and returns null.
 */
package okhttp3;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.Callable;

public final class CD implements Callable {
    public final FirebaseRemoteConfig a;
    public final FirebaseRemoteConfigSettings b;

    public CD(FirebaseRemoteConfig firebaseRemoteConfig, FirebaseRemoteConfigSettings firebaseRemoteConfigSettings) {
        this.a = firebaseRemoteConfig;
        this.b = firebaseRemoteConfigSettings;
    }

    @Override
    public final Object call() throws Exception {
        // Any exception from s propagates out of call to whatever runs this task.
        this.a.s(this.b);
        return null;
    }
}
