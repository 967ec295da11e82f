/*
 * Parses a comma-separated "Format:" header into the column positions of start, end, style and
 * text, plus the total column count.
 */
package app.bridge;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzdc;
import com.google.android.gms.internal.ads.zzfui;

public final class SubtitleFormat {
    public final int startIndex;
    public final int endIndex;
    public final int styleIndex;
    public final int textIndex;
    public final int fieldCount;

    public SubtitleFormat(int startIndex, int endIndex, int styleIndex, int textIndex, int fieldCount) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.styleIndex = styleIndex;
        this.textIndex = textIndex;
        this.fieldCount = fieldCount;
    }

    @Nullable
    public static SubtitleFormat parseFormatLine(String str) {
        // The substring(7) below relies on the seven-character "Format:" prefix tested here.
        zzdc.zzd(str.startsWith("Format:"));
        // For example, "Format: layer, start, end, style, text" yields start 1, end 2, style 3,
        // text 4 and fieldCount 5.
        String[] split = TextUtils.split(str.substring(7), ",");
        int startIndex = -1;
        int styleIndex = -1;
        int endIndex = -1;
        int textIndex = -1;
        int index = 0;
        while (true) {
            if (index >= split.length) {
                break;
            }
            // Each name is trimmed and passed through zzfui.zza before matching. Unrecognised
            // names leave column at -1 and are skipped.
            String name = zzfui.zza(split[index].trim());
            String[] split2 = split;
            int column = -1;
            // The hashCode switch picks a candidate, and equals confirms it, so another name with
            // a colliding hash is not mistaken for one of the four.
            switch (name.hashCode()) {
                case 100571:
                    if (name.equals("end")) {
                        column = 1;
                        break;
                    }
                    break;
                case 3556653:
                    if (name.equals("text")) {
                        column = 3;
                        break;
                    }
                    break;
                case 109757538:
                    if (name.equals("start")) {
                        column = 0;
                        break;
                    }
                    break;
                case 109780401:
                    if (name.equals("style")) {
                        column = 2;
                        break;
                    }
                    break;
            }
            // Column codes map to fields as 0 start, 1 end, 2 style, 3 text; a name that appears
            // twice keeps its later position.
            if (column == 0) {
                startIndex = index;
            } else if (column != 1) {
                if (column == 2) {
                    styleIndex = index;
                } else if (column == 3) {
                    textIndex = index;
                }
            } else {
                endIndex = index;
            }
            index++;
            split = split2;
        }
        // Style may stay -1, but a header lacking start, end or text gives null instead of a
        // format.
        if (startIndex == -1 || endIndex == -1 || textIndex == -1) {
            return null;
        }
        // fieldCount counts every comma-separated piece, recognised or not.
        return new SubtitleFormat(startIndex, endIndex, styleIndex, textIndex, split.length);
    }
}
