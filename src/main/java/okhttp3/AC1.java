package okhttp3;

import java.util.Comparator;
import java.util.Map;

/**
 * A comparator that compares {@code Map.Entry} objects based on their keys (which are strings).
 */
public final class AC1 implements Comparator<Map.Entry<String, ?>>
{
	@Override
    public final int compare(final Map.Entry<String, ?> entry1, final Map.Entry<String, ?> entry2)
    {
        // Uses natural String order, so it is case-sensitive; a null key throws.
        return entry1.getKey().compareTo(entry2.getKey());
    }
}
