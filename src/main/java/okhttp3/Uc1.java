/*
 * Supplies two Ic1 instances: a fixed b_2 returned by b(), and one that a() returns after it is
 * loaded by reflection from the full protobuf runtime when that class is present.
 */
package okhttp3;

public final class Uc1 {

    public static final Ic1 a = new com.google.android.gms.internal.wearable.b_2(0);
    public static final Ic1 b;

    static  {
        Ic1 instance = null;
        try {
            Class<?> clazz = Class.forName("com.google.protobuf.ExtensionSchemaFull");
            instance = (Ic1) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // The full protobuf runtime is not available.
        }
        b = instance;
    }

    /**
     * Throws IllegalStateException if the reflective load failed, so callers may use it only when
     * the full runtime class can be loaded.
     */
    public static Ic1 a() {
        if (b == null) {
            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
        }
        return b;
    }

    public static Ic1 b() {
        return a;
    }
}
