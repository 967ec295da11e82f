/*
 * Declares an empty interface annotated NonNullApi, with no methods.
 */
package okhttp3;

import com.google.android.exoplayer2.util.NonNullApi;

@NonNullApi
public interface aW0 {
}
