/*
 * Static factory that wraps the given Intent in a new JobWorkItem.
 */
package okhttp3;

import android.app.job.JobWorkItem;
import android.content.Intent;

public final class IO {
    public static JobWorkItem a(Intent intent) {
        return new JobWorkItem(intent);
    }
}
