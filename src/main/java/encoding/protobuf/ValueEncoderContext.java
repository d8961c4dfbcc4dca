/*
 * Context handed to a value encoder by ProtobufDataEncoder.encodeValue, which sets field and
 * skipDefaults just before the call. The value encoder may write exactly one value, and that value
 * is forwarded back to the owning ProtobufDataEncoder under that field.
 */
package encoding.protobuf;

import encoders.EncoderContext;
import encoders.EncodingException;
import encoders.FieldDescriptor;

import java.io.IOException;

public final class ValueEncoderContext implements EncoderContext {
    public final ProtobufDataEncoder encoder;
    public boolean valueWritten = false;

    public FieldDescriptor field;
    public boolean skipDefaults = false;

    public ValueEncoderContext(ProtobufDataEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public EncoderContext add(String value) throws IOException {
        // valueWritten is reset only by encodeValue, so a second add or addBoolean in the same
        // call throws.
        if (valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        valueWritten = true;
        encoder.encodeValue(field, value, skipDefaults);
        return this;
    }

    @Override
    public EncoderContext addBoolean(boolean value) throws IOException {
        if (valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        valueWritten = true;
        encoder.encodeInt(field, value ? 1 : 0, skipDefaults);
        return this;
    }

}
