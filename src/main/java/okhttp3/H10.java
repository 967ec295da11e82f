package okhttp3;

public final class H10 {

    /** Appends the string representation of an integer to a string builder backed by a seed string. */
    public static String a(String seed, int value) {
        // Example: a("id", 42) returns "id42"; a null seed throws NullPointerException.
        StringBuilder sb = new StringBuilder(seed);
        sb.append(value);
        return sb.toString();
    }
}
