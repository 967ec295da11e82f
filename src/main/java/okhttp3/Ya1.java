/*
 * Single-method interface whose zza supplies an Object to callers.
 */
package okhttp3;

public interface Ya1 {

  Object zza();
}
