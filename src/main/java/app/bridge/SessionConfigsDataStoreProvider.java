/*
 * Kotlin Function0 that resolves the DataStore file aqs/sessionConfigsDataStore.data for the
 * stored context, creating a new File object each time it is invoked.
 */
package app.bridge;

import android.content.Context;

import androidx.datastore.DataStoreFile;

import kotlin.jvm.functions.Function0;

public final class SessionConfigsDataStoreProvider implements Function0 {
    public final Context context;

    public SessionConfigsDataStoreProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        return DataStoreFile.dataStoreFile(context, "aqs/sessionConfigsDataStore.data");
    }
}
