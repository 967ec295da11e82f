/*
 * Callback that shows a received bitmap on the expanded controller screen. A null bitmap is
 * ignored. Otherwise, S is hidden when ExpandedControllerActivity.V returns non-null, and R_2, if
 * present, is shown and given the bitmap.
 */
package okhttp3;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.google.android.gms.cast.framework.media.internal.zza;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

public final class Cx1 implements zza {
    public final ExpandedControllerActivity a;

    public Cx1(ExpandedControllerActivity expandedControllerActivity) {
        this.a = expandedControllerActivity;
    }

    @Override // com.google.android.gms.cast.framework.media.internal.zza
    @TargetApi(23)
    public final void zza(Bitmap bitmap) {
        if (bitmap != null) {
            ExpandedControllerActivity activity = this.a;
            if (ExpandedControllerActivity.V(activity) != null) {
                // Visibility 8 is View.GONE.
                activity.S.setVisibility(8);
            }
            ImageView imageView = activity.R_2;
            if (imageView != null) {
                // Visibility 0 is View.VISIBLE.
                imageView.setVisibility(0);
                activity.R_2.setImageBitmap(bitmap);
            }
        }
    }
}
