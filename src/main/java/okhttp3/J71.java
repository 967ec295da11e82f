/*
 * Pairs two ints and maps the second one to a fixed flag value through getFlags; first is stored
 * but never read there.
 */
package okhttp3;

import androidx.annotation.VisibleForTesting;

@VisibleForTesting
public final class J71 {
    public final int first;
    public final int second;

    public J71(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public final int getFlags() {
        // Only the six listed values map to nonzero results; any other value, including negatives,
        // returns 0.
        switch (this.second) {
            case 2:
                return 10;
            case 5:
                return 11;
            case 23:
                return 15;
            case 22:
                return 1073741824;
            case 29:
                return 12;
            case 42:
                return 16;
            default:
                return 0;
        }
    }
}
