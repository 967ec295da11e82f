/*
 * Base type with abstract accept and transform hooks, plus a volatile defaultLimit of 100 shared
 * by all threads.
 */
package app.bridge;

public abstract class AbstractValueProcessor {
  public static volatile int defaultLimit = 100;

  public AbstractValueProcessor() {}

  public abstract void accept(Object paramObject);

  public abstract Object transform(Object paramObject);

  public AbstractValueProcessor(int i) {}
}
