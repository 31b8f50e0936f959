/*
 * Reads one font character object from a Lottie JSON stream into a FontCharacter. The glyph, size,
 * width, style and family come from named fields, and shape groups come from the shapes array
 * nested inside the data object. The reader must start at that object and is left just past its
 * end. Missing fields keep their defaults of 0 or null.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FontCharacterParser {
  public static final JsonReader.Options characterNames =
      JsonReader.Options.of("ch", "size", "w", "style", "fFamily", "data");
  public static final JsonReader.Options shapesName = JsonReader.Options.of("shapes");

  public static FontCharacter parse(
      JsonReader reader, AnimationComposition composition) throws IOException {
    char character = 0;
    double size = 0;
    double width = 0;
    String style = null;
    String fontFamily = null;

    List<ShapeGroup> shapeGroups = new ArrayList<>();

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(characterNames)) {
        case 0:
          // Only the first char is kept, and an empty string throws
          // StringIndexOutOfBoundsException.
          character = reader.nextString().charAt(0);
          break;
        case 1:
          size = reader.nextDouble();
          break;
        case 2:
          width = reader.nextDouble();
          break;
        case 3:
          style = reader.nextString();
          break;
        case 4:
          fontFamily = reader.nextString();
          break;
        case 5:
          reader.beginObject();
          while (reader.hasNext()) {
            switch (reader.selectName(shapesName)) {
              case 0:// shapes
                reader.beginArray();
                while (reader.hasNext()) {
                  // Each element is parsed by ShapeParser and cast, so a shape that is not a
                  // ShapeGroup throws ClassCastException.
                  shapeGroups.add((ShapeGroup) ShapeParser.parse(reader, composition));
                }
                reader.endArray();
                break;
              default:
                reader.skipName();
                reader.skipValue();
            }
          }
          reader.endObject();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    return new FontCharacter(shapeGroups, character, size, width, style, fontFamily);
  }
}
