/*
 * Reads Lottie effect JSON and returns a blur effect if one is present. parseBlurEffectList walks
 * the fields of an object, opens the array under "ef", and parses each entry with parseBlurEffect.
 * parseBlurEffect reads one effect object and turns its "v" value into an animatable float only
 * after "ty" has been read as 0. Both methods return null when no entry qualifies.
 */
package app.bridge;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.BlurEffect;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class BlurEffectParser {
    public static final JsonReader.Options TYPE_VALUE_NAMES = JsonReader.Options.of("ty", "v");
    public static final JsonReader.Options EFFECTS_NAMES = JsonReader.Options.of("ef");

    @Nullable
    public static BlurEffect parseBlurEffect(JsonReader reader, LottieComposition composition) throws IOException {
        BlurEffect blurEffect = null;
        // The value is only read as a blur radius when the effect type is 0.
        boolean isBlurType = false;
        reader.beginObject();
        while (reader.hasNext()) {
            int selectName = reader.selectName(TYPE_VALUE_NAMES);
            if (selectName == 0) {
                isBlurType = reader.nextInt() == 0;
            } else if (selectName != 1) {
                reader.skipName();
                reader.skipValue();
            } else if (isBlurType) {
                blurEffect = new BlurEffect(AnimatableValueParser.parseFloat(reader, composition));
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return blurEffect;
    }

    @Nullable
    public static BlurEffect parseBlurEffectList(JsonReader reader, LottieComposition composition) throws IOException {
        BlurEffect blurEffect = null;
        // There is no beginObject call here, so the caller must already have opened the enclosing
        // object and must close it afterwards.
        while (reader.hasNext()) {
            if (reader.selectName(EFFECTS_NAMES) != 0) {
                reader.skipName();
                reader.skipValue();
            } else {
                reader.beginArray();
                while (reader.hasNext()) {
                    BlurEffect blurEffect2 = parseBlurEffect(reader, composition);
                    if (blurEffect2 != null) {
                        // A later blur entry replaces an earlier one. For example, blur entries
                        // with radii 5 and then 10 return the one with radius 10.
                        blurEffect = blurEffect2;
                    }
                }
                reader.endArray();
            }
        }
        return blurEffect;
    }
}
