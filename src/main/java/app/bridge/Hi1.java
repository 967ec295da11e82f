/*
 * Declares a single-method callback that receives one value of type T.
 */
package app.bridge;

public interface Hi1<T> {
   public abstract void zza(T value);
}
