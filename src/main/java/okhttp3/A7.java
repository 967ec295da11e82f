/*
 * Deprecated interface whose single method receives a Context and a GlideBuilder to configure.
 */
package okhttp3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

@Deprecated
public interface A7 {
    void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder);
}
