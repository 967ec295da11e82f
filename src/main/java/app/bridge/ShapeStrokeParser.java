/*
 * Reads one Lottie stroke shape from JSON into a ShapeStroke. parseStroke matches each field name
 * against NAMES, fills a local holder for each key it recognises, skips any other value, and then
 * builds the stroke. Keys that never appear leave null, except for defaults: miter limit 0, hidden
 * false, an empty dash list, and an opacity of 100. Dash entries also mark the composition as
 * having a dash pattern. The reader must already be inside the object, because the loop reads
 * names until hasNext is false and never calls beginObject or endObject itself.
 */
package app.bridge;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class ShapeStrokeParser {
    /**
     * Each key's position here is its case number in the field switch: nm 0 name, c 1 colour, w 2
     * width, o 3 opacity, lc 4 cap, lj 5 join, ml 6 miter limit, hd 7 hidden, d 8 dashes.
     * Reordering the keys would send fields to the wrong case.
     */
    public static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "c", "w", "o", "lc", "lj", "ml", "hd", "d");
    /**
     * In each dash entry, n (its role) is case 0 and v (its animated length) is case 1.
     */
    public static final JsonReader.Options DASH_PATTERN_NAMES = JsonReader.Options.of("n", "v");

    public static ShapeStroke parseStroke(JsonReader jsonReader, LottieComposition lottieComposition) throws IOException {
        ArrayList<AnimatableFloatValue> arrayList = new ArrayList<>();
        float miterLimit = 0.0F;
        boolean hidden = false;
        String name = null;
        AnimatableFloatValue offset = null;
        AnimatableColorValue color = null;
        AnimatableFloatValue width = null;
        ShapeStroke.LineCapType lineCapType = null;
        ShapeStroke.LineJoinType lineJoinType = null;
        AnimatableIntegerValue opacity = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(NAMES)) {
                case 0:
                    name = jsonReader.nextString();
                    break;
                case 1:
                    color = AnimatableValueParser.parseColor(jsonReader, lottieComposition);
                    break;
                case 2:
                    width = AnimatableValueParser.parseFloat(jsonReader, lottieComposition);
                    break;
                case 3:
                    opacity = AnimatableValueParser.parseInteger(jsonReader, lottieComposition);
                    break;
                case 4:
                    // Cap and join codes are 1-based, so a JSON value of 2 selects values()[1]; 0,
                    // or a value larger than the enum's size, throws
                    // ArrayIndexOutOfBoundsException.
                    lineCapType = ShapeStroke.LineCapType.values()[jsonReader.nextInt() - 1];
                    break;
                case 5:
                    lineJoinType = ShapeStroke.LineJoinType.values()[jsonReader.nextInt() - 1];
                    break;
                case 6:
                    miterLimit = (float) jsonReader.nextDouble();
                    break;
                case 7:
                    hidden = jsonReader.nextBoolean();
                    break;
                case 8:
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        jsonReader.beginObject();
                        String dashName = null;
                        AnimatableFloatValue dashValue = null;
                        // The two fields of a dash entry may come in either order; the role is
                        // only acted on after endObject, once both are read.
                        while (jsonReader.hasNext()) {
                            switch (jsonReader.selectName(DASH_PATTERN_NAMES)) {
                                case 0:
                                    dashName = jsonReader.nextString();
                                    continue;
                                case 1:
                                    dashValue = AnimatableValueParser.parseFloat(jsonReader, lottieComposition);
                                    continue;
                                default:
                                    jsonReader.skipName();
                                    jsonReader.skipValue();
                                    break;
                            }
                        }
                        jsonReader.endObject();
                        // Roles d and g are appended in file order, and o is kept apart as the
                        // offset, a later o replacing an earlier one. For example,
                        // [{"n":"d","v":4},{"n":"o","v":1}] gives dashes [4, 4] and offset 1.
                        switch (dashName) {
                            case "d":
                            case "g":
                                lottieComposition.setHasDashPattern(true);
                                arrayList.add(dashValue);
                                break;
                            case "o":
                                offset = dashValue;
                                break;
                            default:
                                break;
                        }
                    }
                    jsonReader.endArray();
                    // A single dash entry is repeated so the pattern has a dash and a gap.
                    if (arrayList.size() == 1) {
                        arrayList.add(arrayList.get(0));
                    }
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        // A stroke without an o key gets a constant opacity of 100, stored as a single keyframe.
        if (opacity == null) {
            opacity = new AnimatableIntegerValue(Collections.singletonList(new Keyframe<>(100)));
        }
        return new ShapeStroke(name, offset, arrayList, color, opacity, width, lineCapType, lineJoinType, miterLimit, hidden);
    }
}
