/*
 * Firebase component factory that builds its component by passing the container to
 * FirebaseSessionsRegistrar.b. The int constructor behaves like the no-argument one.
 */
package app.bridge;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

public final class SessionsComponentFactory implements ComponentFactory {
   public SessionsComponentFactory() {
   }

   @Override
   public final Object create(ComponentContainer container) {
      return FirebaseSessionsRegistrar.b(container);
   }

   public SessionsComponentFactory(int i) {
   }
}
