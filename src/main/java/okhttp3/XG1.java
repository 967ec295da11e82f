package okhttp3;

public final class XG1 {
    public static final WG1 a;

    static {
        // reading this field makes bH1 initialize first
        int ignored = bH1.d;
        a = new WG1(0);
    }

    /**
     * Returns the one instance created when the class was first loaded.
     */
    public static WG1 a() {
        return a;
    }
}
