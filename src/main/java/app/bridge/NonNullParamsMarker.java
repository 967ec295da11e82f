/*
 * An empty interface that carries CheckReturnValue and ParametersAreNonnullByDefault and declares
 * no methods.
 */
package app.bridge;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

@CheckReturnValue
@ParametersAreNonnullByDefault
public interface NonNullParamsMarker {
}
