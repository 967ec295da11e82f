package okhttp3;

public final class XS0 {}
