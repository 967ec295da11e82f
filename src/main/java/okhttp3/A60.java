/*
 * Parses a merge-paths object from a JSON reader. nm sets the name, mm sets the mode and hd sets
 * the hidden flag. Any other key is skipped along with its value. Keys left out keep their
 * defaults (null name, null mode, not hidden) when the MergePaths is built.
 */
package okhttp3;

import com.airbnb.lottie.model.content.MergePaths;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class A60 {
    /**
     * The order here fixes the selectName results: 0 for nm, 1 for mm and 2 for hd.
     */
    public static final JsonReader.Options a = JsonReader.Options.of("nm", "mm", "hd");

    public static MergePaths a(JsonReader reader) throws IOException {
        String name = null;
        boolean hidden = false;
        MergePaths.MergePathsMode mode = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(a);
            if (selectName != 0) {
                if (selectName != 1) {
                    if (selectName != 2) {
                        // Both the name and its value must be skipped, or the next selectName
                        // would read the stray value.
                        reader.skipName();
                        reader.skipValue();
                        continue;
                    }
                    hidden = reader.nextBoolean();
                    continue;
                }
                // The mode is stored as an integer id and converted through forId.
                mode = MergePaths.MergePathsMode.forId(reader.nextInt());
                continue;
            }
            name = reader.nextString();
        }
        return new MergePaths(name, mode, hidden);
    }
}
