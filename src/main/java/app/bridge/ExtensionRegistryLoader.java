/*
 * Reaches the full protobuf ExtensionRegistry through reflection when that class is on the
 * classpath, and otherwise uses ExtensionRegistryLite. The class is looked up once during static
 * initialization. Each factory method then calls a named static method on it and takes the lite
 * fallback when the class is absent or the call fails.
 */
package app.bridge;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;

public final class ExtensionRegistryLoader {
    public static final String REGISTRY_CLASS_NAME = "com.google.crypto.tink.shaded.protobuf.ExtensionRegistry";
    /**
     * Null when the class cannot be found. REGISTRY_CLASS_NAME is a compile-time constant, so it
     * is already set when this initializer runs.
     */
    public static final Class<?> REGISTRY_CLASS = loadRegistryClass();

    /**
     * Calls the no-argument static method with the given name. A missing class, a missing method
     * or any exception from the call all give null.
     */
    public static final ExtensionRegistryLite invokeStaticRegistryMethod(String str) {
        Class<?> cls = REGISTRY_CLASS;
        if (cls == null) {
            return null;
        }
        try {
            return (ExtensionRegistryLite) cls.getDeclaredMethod(str, new Class[0]).invoke((Object) null, new Object[0]);
        } catch (Exception unused) {
            return null;
        }
    }

    public static Class<?> loadRegistryClass() {
        try {
            return Class.forName(REGISTRY_CLASS_NAME);
        } catch (ClassNotFoundException unused) {
            return null;
        }
    }

    public static ExtensionRegistryLite createRegistry() {
        ExtensionRegistryLite invokeStaticRegistryMethod = invokeStaticRegistryMethod("newInstance");
        return invokeStaticRegistryMethod == null ? new ExtensionRegistryLite() : invokeStaticRegistryMethod;
    }

    public static ExtensionRegistryLite emptyRegistry() {
        ExtensionRegistryLite invokeStaticRegistryMethod = invokeStaticRegistryMethod("getEmptyRegistry");
        // Without a result from the full registry class, the static field f is returned instead.
        return invokeStaticRegistryMethod == null ? ExtensionRegistryLite.f : invokeStaticRegistryMethod;
    }

    /**
     * False whenever the full registry class is absent; otherwise true only for instances of that
     * class or its subclasses.
     */
    public static boolean isRegistryInstance(ExtensionRegistryLite extensionRegistryLite) {
        Class<?> cls = REGISTRY_CLASS;
        return cls != null && cls.isAssignableFrom(extensionRegistryLite.getClass());
    }
}
