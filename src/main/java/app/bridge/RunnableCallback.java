package app.bridge;

// Runnable that calls update(true) on its target.
public final class RunnableCallback implements Runnable {

  public final CallbackTarget target;

  public RunnableCallback(CallbackTarget target) {
    this.target = target;
  }

  @Override
  public final void run() {
    target.update(true);
  }
}
