package okhttp3;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Bidirectional string mapping with an int stored per key.
 */
public final class oe1 {

  /**
   * Maps a key to its stored string, b maps back, and c maps a key to its int; b() keeps all three
   * in step.
   */
  public final Map a;
  public final Map b;
  public final Map c;

  public oe1() {
    this.a = new HashMap<>();
    this.b = new HashMap<>();
    this.c = new HashMap<>();
  }

  /**
   * Registers a bidirectional mapping between a key and its stored string, plus an int for the key.
   *
   * @return this table for chaining.
   */
  public oe1 b(String key, String stored, int version) {
    // Registering a key again leaves its old stored string in b, so d() can still find the
    // previous mapping.
    a.put(key, stored);
    b.put(stored, key);
    c.put(key, version);
    return this;
  }

  /**
   * Returns the stored string for a key, or {@code null} if unregistered.
   */
  @Nullable
  public String c(String key) {
    return (String) a.get(key);
  }

  /**
   * Returns the key for a stored string, or {@code null} if unregistered.
   */
  @Nullable
  public String d(String stored) {
    return (String) b.get(stored);
  }

  /**
   * Returns the int registered for a key, or {@code 0} if not registered.
   */
  public int a(String key) {
    Integer version = (Integer) c.get(key);
    // Unregistered keys give 0, so a key registered with 0 cannot be told apart from an
    // unregistered one.
    return version != null ? version : 0;
  }
}
