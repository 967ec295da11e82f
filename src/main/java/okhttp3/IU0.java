/*
 * Empty marker interface restricted to library-scope use by its RestrictTo annotation.
 */
package okhttp3;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public interface IU0 {
}
