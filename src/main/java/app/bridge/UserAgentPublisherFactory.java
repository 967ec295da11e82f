/*
 * Firebase ComponentFactory whose create passes the component container to the static
 * DefaultUserAgentPublisher.b and returns the resulting object.
 */
package app.bridge;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

public final class UserAgentPublisherFactory implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer componentContainer) {
        return DefaultUserAgentPublisher.b(componentContainer);
    }
}
