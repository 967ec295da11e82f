package okhttp3;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;

/**
 * Component factory that creates the executors component from a {@link ComponentContainer}.
 */
public final class Sz implements ComponentFactory<Object> {
    public Sz() {}

    public Sz(int i) {}

    @Override
    public Object create(ComponentContainer componentContainer) {
        // Delegates entirely to ExecutorsRegistrar.e. The int constructor ignores its argument.
        return ExecutorsRegistrar.e(componentContainer);
    }

}
