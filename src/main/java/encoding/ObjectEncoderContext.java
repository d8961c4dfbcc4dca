package encoding;

import java.io.IOException;

/** firebase-encoders' ObjectEncoderContext under the name the data/json copy gives it: named fields. */
public interface ObjectEncoderContext {
    ObjectEncoderContext add(FieldDescriptor name, Object value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor name, long value) throws IOException;
}
