package data.json;

import encoding.EncodingException;
import encoding.ObjectEncoderContext;
import encoding.ValueEncoder;

/** firebase-encoders-json's default fallback: a type with no registered encoder cannot be written. */
public final class FallbackEncoder implements ValueEncoder {
    @Override
    public void encode(Object value, ObjectEncoderContext context) {
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName(), null);
    }
}
