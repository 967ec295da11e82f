/*
 * Hands an event to an iterator of CC0 targets by calling d(event) on each one, through three
 * strategies behind the abstract a(event, iterator). b() returns one shared instance that delivers
 * at once on the calling thread, while c() and d() build fresh instances that queue work first.
 * c_2 keeps one queue shared by all callers and threads. d_2 keeps a queue per thread, so events
 * posted during delivery wait until the current event is done.
 */
package okhttp3;

import com.google.common.base.Preconditions;
import com.google.common.collect.Queues;

import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

@my
public abstract class Sv {

  public Sv(){}

  public abstract void a(Object event, Iterator<CC0> i);

  public static Sv b() {
    return b_2.e();
  }

  public static Sv c() {
    return new c_2();
  }

  public static Sv d() {
    return new d_2();
  }

  // Queues every subscriber first, then delivers from the shared queue
  public static final class c_2 extends Sv {
    public final ConcurrentLinkedQueue<c_2.a_2> a = Queues.newConcurrentLinkedQueue();

    @Override
    public void a(Object event, Iterator<CC0> i) {
      Preconditions.checkNotNull(event);

      while(i.hasNext()) {
        this.a.add(new c_2.a_2(event, i.next()));
      }

      c_2.a_2 ev;
      // The queue is shared, so any thread calling a() may drain and deliver entries that another
      // thread queued.
      while((ev = (c_2.a_2)this.a.poll()) != null) {
        ev.b.d(ev.a);
      }

    }

    public static final class a_2 {
      public final Object a;
      public final CC0 b;

      public a_2(Object event, CC0 subscriber) {
        this.a = event;
        this.b = subscriber;
      }
    }
  }

  // Delivers to each subscriber directly on the calling thread
  public static final class b_2 extends Sv {
    public static final Sv.b_2 a = new Sv.b_2();

    public static Sv.b_2 e() {
      return a;
    }

    @Override
    public void a(Object event, Iterator<CC0> i) {
      Preconditions.checkNotNull(event);

      while(i.hasNext()) {
        i.next().d(event);
      }

    }
  }

  // Per-thread queue; nested calls on the same thread are drained by the outermost call
  public static final class d_2 extends Sv {
    public final ThreadLocal<Queue<Sv.d_2.c_2>> a = new Sv$d_2$a();
    public final ThreadLocal<Boolean> b = new Sv$d_2$b();

    @Override
    public void a(Object event, Iterator<CC0> i) {
      Preconditions.checkNotNull(event);
      Preconditions.checkNotNull(i);
      Queue<Sv.d_2.c_2> queue = (Queue)this.a.get();
      queue.offer(new Sv.d_2.c_2(event, i));
      // Only the outermost call on this thread drains the queue. A nested call made from inside
      // d() just leaves its entry queued, and the running loop delivers it after the current
      // event's iterator is used up.
      if (!(Boolean)this.b.get()) {
        this.b.set(true);

        Sv.d_2.c_2 ev;
        try {
          while((ev = queue.poll()) != null) {
            while(ev.b.hasNext()) {
              ev.b.next().d(ev.a);
            }
          }
        } finally {
          // Removing both thread-locals resets the flag even when a subscriber throws, so later
          // calls drain again. Any entries still queued at the throw are dropped with the old
          // deque.
          this.b.remove();
          this.a.remove();
        }
      }

    }

    public static final class c_2 {
      public final Object a;
      public final Iterator<CC0> b;

      public c_2(Object event, Iterator<CC0> iterator) {
        this.a = event;
        this.b = iterator;
      }
    }
  }
}
