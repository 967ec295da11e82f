/*
 * Wraps one subscriber method on one target object for an event bus and delivers events to it. The
 * factory c returns the plain class when the method carries @AllowConcurrentEvents, and otherwise
 * the nested b_2, whose e runs each call while holding a lock on itself. Delivery runs from d
 * through the executor to lambda$made$0 and then to e, which invokes the method reflectively. An
 * exception thrown by the subscriber goes back to the bus's b method along with a context that b
 * builds from the bus, event, target and method.
 */
package okhttp3;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;
import com.google.common.eventbus.AllowConcurrentEvents;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.SubscriberExceptionContext;
import com.google.j2objc.annotations.Weak;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

import javax.annotation.CheckForNull;

@my
public class CC0 {
    @Weak
    public EventBus a;
    @VisibleForTesting
    public final Object b;
    public final Method c;
    public final Executor d;

    public CC0(EventBus bus, Object target, Method method, CC0$a token) {
        this(bus, target, method);
    }

    /**
     * Static entry that delivers the event on the calling thread, without going through the
     * executor.
     */
    public static void a(CC0 subscriber, Object event) {
        subscriber.lambda$made$0(event);
    }

    public static CC0 c(EventBus bus, Object target, Method method) {
        return f(method) ? new CC0(bus, target, method) : new b_2(bus, target, method, 0);
    }

    public static boolean f(Method method) {
        return method.getAnnotation(AllowConcurrentEvents.class) != null;
    }

    public final SubscriberExceptionContext b(Object event) {
        return new SubscriberExceptionContext(this.a, event, this.b, this.c);
    }

    public final void d(Object event) {
        // Hands delivery to the executor taken from the bus at construction, so this can return
        // before the subscriber runs.
        this.d.execute(() -> lambda$made$0(event));
    }

    @VisibleForTesting
    public void e(Object event) throws InvocationTargetException {
        try {
            // checkNotNull throws NullPointerException for a null event before any reflective call
            // happens.
            this.c.invoke(this.b, new Object[]{Preconditions.checkNotNull(event)});
        } catch (IllegalArgumentException e) {
            String text = String.valueOf(event);
            throw new Error(Ri.a(text.length() + 33, "Method rejected target/argument: ", text), e);
        } catch (IllegalAccessException e2) {
            String text = String.valueOf(event);
            throw new Error(Ri.a(text.length() + 28, "Method became inaccessible: ", text), e2);
        } catch (InvocationTargetException e3) {
            // An Error thrown by the subscriber is rethrown unwrapped; any other cause stays
            // wrapped so the caller passes it to the bus.
            if (e3.getCause() instanceof Error) {
                throw ((Error) e3.getCause());
            }
            throw e3;
        }
    }

    @Override
    public final boolean equals(@CheckForNull Object obj) {
        if (!(obj instanceof CC0)) {
            return false;
        }
        CC0 other = (CC0) obj;
        // Compares targets by identity and methods by equality, so distinct but equal target
        // objects remain separate subscribers.
        return this.b == other.b && this.c.equals(other.c);
    }

    public final void lambda$made$0(Object event) {
        try {
            e(event);
        } catch (InvocationTargetException e) {
            // Reports the subscriber's own exception, not the reflection wrapper, together with
            // the context for this event.
            this.a.b(e.getCause(), b(event));
        }
    }

    @Override
    public final int hashCode() {
        // Matches equals by combining the method's hash with the target's identity hash, never
        // with the target's own hashCode.
        return ((this.c.hashCode() + 31) * 31) + System.identityHashCode(this.b);
    }

    public CC0(EventBus bus, Object target, Method method) {
        this.a = bus;
        this.b = Preconditions.checkNotNull(target);
        this.c = method;
        // Lets non-public subscriber methods be invoked reflectively.
        method.setAccessible(true);
        // The bus's executor is read once here and kept for every later delivery.
        this.d = bus.b;
    }

    // Serializes calls for subscriber methods not marked with @AllowConcurrentEvents.
    @VisibleForTesting
    public static final class b_2 extends CC0 {
        public b_2(EventBus bus, Object target, Method method) {
            super(bus, target, method);
        }

        @Override
        public void e(Object event) throws InvocationTargetException {
            // Locking on this instance lets at most one call run at a time for this target and
            // method pair.
            synchronized (this) {
                super.e(event);
            }
        }

        public b_2(EventBus bus, Object target, Method method, CC0$a token) {
            super(bus, target, method);
        }

        public b_2(EventBus bus, Object target, Method method, int marker) {
            super(bus, target, method);
        }
    }
}
