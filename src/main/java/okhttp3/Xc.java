package okhttp3;

public final class Xc {
	/** Appends the four parts to the builder and returns its whole content. */
	public static String a(StringBuilder b, String first, String second, int number, String last) {
        // Earlier builder content is kept and is part of the result.
        return b.append(first).append(second).append(number).append(last).toString();
    }
}
