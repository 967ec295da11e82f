/*
 * Static shortcuts over a Firebase ComponentContainer. The Class-taking methods turn the class
 * into Qualified.unqualified(cls) before asking the container for an instance, Deferred, Provider,
 * set or set provider, while the two Qualified-taking methods pass the key straight through.
 */
package app.bridge;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Set;

public final class ComponentLookup {
    public static Object getOptionalInstance(ComponentContainer componentContainer, Qualified unqualified) {
        Provider provider = componentContainer.getProvider(unqualified);
        // With no provider registered for the key, this returns null instead of failing.
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    public static Object getInstance(ComponentContainer componentContainer, Class cls) {
        return componentContainer.get(Qualified.unqualified(cls));
    }

    public static Deferred getDeferred(ComponentContainer componentContainer, Class cls) {
        return componentContainer.getDeferred(Qualified.unqualified(cls));
    }

    public static Provider getProvider(ComponentContainer componentContainer, Class cls) {
        return componentContainer.getProvider(Qualified.unqualified(cls));
    }

    public static Set getSet(ComponentContainer componentContainer, Qualified unqualified) {
        // Calls get on the set provider at once, so the caller receives the set value at call time
        // rather than the Provider.
        return (Set) componentContainer.setOfProvider(unqualified).get();
    }

    public static Set getSetOf(ComponentContainer componentContainer, Class cls) {
        return componentContainer.setOf(Qualified.unqualified(cls));
    }

    /**
     * Unlike getSet, this hands back the Provider itself, so the caller decides when the set is
     * read.
     */
    public static Provider getSetProvider(ComponentContainer componentContainer, Class cls) {
        return componentContainer.setOfProvider(Qualified.unqualified(cls));
    }
}
