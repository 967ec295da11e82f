/*
 * Marker interface restricted to use within its own library group.
 */
package app.bridge;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface LibraryGroupApi {
}
