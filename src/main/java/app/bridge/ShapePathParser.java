/*
 * Reads one Lottie shape-path object from JSON into a ShapePath: its name, index, animated shape
 * and hidden flag.
 */
package app.bridge;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableShapeValue;
import com.airbnb.lottie.model.content.ShapePath;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ShapePathParser {
  /**
   * The position of each key in this list is the case number used in the switch in parseShapePath,
   * so reordering the keys changes which field each value fills.
   */
  public static JsonReader.Options options = JsonReader.Options.of(
      "nm",
      "ind",
      "ks",
      "hd"
  );

  /**
   * Reads names until hasNext is false without calling beginObject or endObject, so the caller
   * must have entered the object and must close it. Unknown keys are skipped, and missing keys
   * keep their defaults: null name, index 0, null shape and not hidden.
   */
  public static ShapePath parseShapePath(
      JsonReader reader, LottieComposition composition) throws IOException {
    int ind = 0;
    String name = null;
    AnimatableShapeValue shape = null;

    boolean hidden = false;

    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          ind = reader.nextInt();
          break;
        case 2:
          shape = AnimatableValueParser.i(reader, composition);
          break;
        case 3:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipValue();
      }
    }

    return new ShapePath(name, ind, shape, hidden);
  }
}
