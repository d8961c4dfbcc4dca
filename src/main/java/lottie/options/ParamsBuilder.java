package lottie.options;

import com.airbnb.lottie.parser.moshi.JsonReader;

/** The lottie/json copies' name for Lottie's JsonReader.Options: the key names a parser selects among. */
public final class ParamsBuilder {
    public final JsonReader.Options options;

    private ParamsBuilder(JsonReader.Options options) {
        this.options = options;
    }

    public static ParamsBuilder of(String... names) {
        return new ParamsBuilder(JsonReader.Options.of(names));
    }
}
