/*
 * Parser step for CrashlyticsReportJsonTransform that reads one value from a JsonReader by calling
 * CrashlyticsReportJsonTransform.i; it holds no state.
 */
package okhttp3;

import android.util.JsonReader;

import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;

public final class On implements CrashlyticsReportJsonTransform.a_2 {
    public On() {
    }

    @Override
    public final Object a(JsonReader jsonReader) {
        return CrashlyticsReportJsonTransform.i(jsonReader);
    }

    public On(int i) {
    }
}
