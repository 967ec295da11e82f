package okhttp3;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.Assertions;
import com.google.common.base.Ascii;

/** Holds SubStation Alpha formatting information. */
@Deprecated
public final class JA0 {

    public final int endIndex;
    public final int fieldCount;
    public final int startIndex;
    public final int styleIndex;
    public final int textIndex;

    public JA0(int startIndex, int endIndex, int styleIndex, int textIndex, int fieldCount) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.styleIndex = styleIndex;
        this.textIndex = textIndex;
        this.fieldCount = fieldCount;
    }

    /**
     * Parses a {@code Format:} declaration line to return a corresponding {@link JA0} instance. If it
     * can't be parsed, {@code null} is returned.
     *
     * @param formatLine A SubStation Alpha declaration line.
     * @return A corresponding {@link JA0} instance, or {@code null} if the line can't be parsed.
     */
    @Nullable
    public static JA0 parseFormat(String formatLine) {
        // Throws if the line lacks the Format: prefix, so callers must check the prefix first.
        Assertions.checkArgument(formatLine.startsWith("Format:"));
        // substring(7) drops the seven-character prefix; the keys are separated by commas.
        String[] keys = TextUtils.split(formatLine.substring(7), ",");
        int startIndex = -1;
        int endIndex = -1;
        int styleIndex = -1;
        int textIndex = -1;
        for (int i = 0; i < keys.length; i++) {
            // Matching ignores case and surrounding spaces; unknown keys are skipped, and a
            // repeated key keeps its last index.
            switch (Ascii.toLowerCase(keys[i].trim())) {
                case "end":
                    endIndex = i;
                    break;
                case "start":
                    startIndex = i;
                    break;
                case "style":
                    styleIndex = i;
                    break;
                case "text":
                    textIndex = i;
                    break;
                default:
                    break;
            }
        }
        // Style is optional and stays -1 when absent; start, end and text are required.
        if ((startIndex != -1 && endIndex != -1) && textIndex != -1) {
            // Example: "Format: Start, End, Text" gives start 0, end 1, text 2, style -1 and a
            // field count of 3.
            return new JA0(startIndex, endIndex, styleIndex, textIndex, keys.length);
        }
        return null;
    }
}
