/*
 * Parses a Lottie JSON value into keyframes of floats and wraps them with the composition as an
 * AnimatedValue.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class JsonObjectParser {
    public static AnimatedValue parse(JsonReader jsonReader, AnimationComposition composition) throws IOException {
        // Whether the next token opens an object is passed to KeyframeParser as its final
        // argument.
        boolean isObject = jsonReader.peek() == JsonReader.Token.BEGIN_OBJECT;
        Keyframe3 keyframe = KeyframeParser.parse(jsonReader, composition, ParserFactory.floatParser(),
                ValueParser.INSTANCE, isObject);
        return new AnimatedValue(composition, keyframe);
    }
}
