package encoding;

import java.io.IOException;

/** firebase-encoders' ObjectEncoder under the name the data/json copy gives it: writes an object's fields. */
public interface ValueEncoder {
    void encode(Object value, ObjectEncoderContext context) throws IOException;
}
