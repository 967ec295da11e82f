/*
 * A Handler bound to a given Looper that routes every message it receives to
 * MessageDispatcher.dispatchMessage along with its dispatcher.
 */
package app.bridge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class DispatcherMessageHandler extends Handler {
  public final MessageDispatcher dispatcher;

  public DispatcherMessageHandler(MessageDispatcher dispatcher, Looper looper) {
    // Messages run on the thread that owns this looper.
    super(looper);
    this.dispatcher = dispatcher;
  }

  @Override
  public final void handleMessage(Message message) {
    MessageDispatcher.dispatchMessage(dispatcher, message);
  }
}
