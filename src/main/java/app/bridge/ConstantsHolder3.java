package app.bridge;

public final class ConstantsHolder3 {
    /**
     * One A0(0) for the whole process, returned by every getInstance() call.
     */
    public static final ObjectFactory instance = new com.google.android.gms.internal.ads.A0(0);

    static {
        // Reading the field makes sure SchemaRegistry2 is initialized.
        int flag = SchemaRegistry2.UNUSED_FLAG;
    }

    public static ObjectFactory getInstance() {
        return instance;
    }
}
