package encoding;

import java.io.IOException;

/** firebase-encoders' ValueEncoderContext under the name the data/json copy gives it: one value. */
public interface ValueEncoderContext {
    ValueEncoderContext add(String value) throws IOException;

    ValueEncoderContext add(boolean value) throws IOException;
}
