/*
 * Empty interface whose use is limited by annotation to its own library.
 */
package okhttp3;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface EU0 {}
