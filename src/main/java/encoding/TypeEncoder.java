package encoding;

import java.io.IOException;

/** firebase-encoders' ValueEncoder under the name the data/json copy gives it: writes one value. */
public interface TypeEncoder {
    void encode(Object value, ValueEncoderContext context) throws IOException;
}
