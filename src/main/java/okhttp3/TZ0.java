/*
 * Loader callbacks for a SignInHubActivity. onCreateLoader builds a zbc over the clients from
 * GoogleApiClient.getAllClients. When that loader finishes, onLoadFinished sets the activity's
 * result code from SignInHubActivity.R, with its s field as result data, and then finishes the
 * activity.
 */
package okhttp3;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.auth.api.signin.internal.zbc;
import com.google.android.gms.auth.api.signin.internal.zbw;
import com.google.android.gms.common.api.GoogleApiClient;

public final class TZ0 implements LoaderManager.LoaderCallbacks {
    public final SignInHubActivity activity;

    public TZ0(SignInHubActivity signInHubActivity, zbw zbwVar) {
        this.activity = signInHubActivity;
    }

    @Override // androidx.loader.app.LoaderManager.LoaderCallbacks
    public final Loader onCreateLoader(int i, Bundle bundle) {
        return new zbc(this.activity, GoogleApiClient.getAllClients());
    }

    @Override // androidx.loader.app.LoaderManager.LoaderCallbacks
    public final void onLoadFinished(Loader loader, Object obj) {
        // The loaded object is ignored; only the activity's own state decides the result it
        // reports.
        this.activity.setResult(SignInHubActivity.R(this.activity), this.activity.s);
        this.activity.finish();
    }

    /**
     * A reset is handled by doing nothing.
     */
    @Override // androidx.loader.app.LoaderManager.LoaderCallbacks
    public final void onLoaderReset(Loader loader) {
    }
}
