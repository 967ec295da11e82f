package okhttp3;

// Per-thread flag telling whether a dispatch is already running
public class Sv$d_2$b extends ThreadLocal {

  public Sv$d_2$b() {}

  @Override
  public Object initialValue() {
    // Starts false, so the first call on a thread does the draining.
    return false;  // Boolean.FALSE
  }

  public Boolean a() {
    return Boolean.FALSE;
  }
}
