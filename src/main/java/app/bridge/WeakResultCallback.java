/*
 * Sign-in result callback that holds its zaaw client only through a WeakReference. When zab is
 * called on a binder thread, it posts a SignInResponseTask built from this callback, the client
 * twice and the response, through client.a.f. If the client has already been collected, the
 * response is dropped.
 */
package app.bridge;

import androidx.annotation.BinderThread;

import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.signin.internal.zac;
import com.google.android.gms.signin.internal.zak;

import java.lang.ref.WeakReference;

public final class WeakResultCallback extends zac {
    public final WeakReference owner;

    public WeakResultCallback(zaaw client) {
        this.owner = new WeakReference(client);
    }

    @Override
    @BinderThread
    public final void zab(zak resultResponse) {
        // Reading the reference once into a local keeps the client reachable for the rest of the
        // call.
        zaaw client = (zaaw) this.owner.get();
        if (client != null) {
            client.a.f(new SignInResponseTask(this, client, client, resultResponse));
        }

    }
}
