/*
 * A component factory that builds its object by passing the ComponentContainer to
 * TransportRegistrar.c.
 */
package app.bridge;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;

public final class bG0 implements ComponentFactory {
    public bG0() {
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        return TransportRegistrar.c(componentContainer);
    }

    /**
     * The int argument is ignored.
     */
    public bG0(int i) {
    }
}
