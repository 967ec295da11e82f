/*
 * Gives each thread its own deque of pending Sv.d_2.c_2 entries, empty at first.
 */
package okhttp3;

import com.google.common.collect.Queues;

import java.util.Queue;

// Per-thread queue of pending dispatches
public class Sv$d_2$a extends ThreadLocal<Queue<Sv.d_2.c_2>> {

  public Sv$d_2$a() {}

  @Override
  public Queue<Sv.d_2.c_2> initialValue() {
    return Queues.newArrayDeque();
  }
}
