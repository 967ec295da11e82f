/*
 * Empty interface that only carries the CheckReturnValue and ParametersAreNonnullByDefault
 * annotations.
 */
package app.bridge;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

@CheckReturnValue
@ParametersAreNonnullByDefault
public interface ReturnValueRequired {

}
