/*
 * Marker interface: return values must be used, and parameters are non-null by default.
 */
package app.bridge;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

@CheckReturnValue
@ParametersAreNonnullByDefault
public interface CheckedReturnApi {
}
