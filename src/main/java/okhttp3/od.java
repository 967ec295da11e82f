/*
 * Claim that carries no data: each scalar accessor returns null, and the collection accessors
 * return empty results; none of them throws the declared DecodeException.
 */
package okhttp3;

import androidx.annotation.Nullable;

import com.auth0.android.jwt.Claim;
import com.auth0.android.jwt.DecodeException;

import java.lang.reflect.Array;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * A {@link Claim} whose accessors return no value.
 */
public class od implements Claim {

  public od() {}

  public od(int i) {}

  @Nullable
  @Override
  public Boolean asBoolean() {
    return null;
  }

  @Nullable
  @Override
  public Integer asInt() {
    return null;
  }

  @Nullable
  @Override
  public Long asLong() {
    return null;
  }

  @Nullable
  @Override
  public Double asDouble() {
    return null;
  }

  @Nullable
  @Override
  public Date asDate() {
    return null;
  }

  @Nullable
  @Override
  public String asString() {
    return null;
  }

  @Nullable
  @Override
  public <T> T asObject(Class<T> tClass) throws DecodeException {
    return null;
  }

  /**
   * Array.newInstance builds an array of the requested runtime class with length 0; for example,
   * String.class gives a String[0] rather than null, so loops over it simply run zero times.
   */
  @Override
  public <T> T[] asArray(Class<T> tClass) throws DecodeException {
    //noinspection unchecked
    return (T[]) Array.newInstance(tClass, 0);
  }

  /**
   * Collections.emptyList is immutable, so a caller that adds to the returned list gets
   * UnsupportedOperationException.
   */
  @Override
  public <T> List<T> asList(Class<T> tClass) throws DecodeException {
    return Collections.emptyList();
  }
}
