/*
 * Writes objects to an OutputStream in protobuf wire format. Each field goes through encodeValue
 * or encodeLong, which pick the wire form from the value's runtime type. Unknown types fall back
 * to registered object encoders, value encoders or fallbackEncoder. Nested messages are
 * length-delimited: encodeNested runs the encoder once into a CountingOutputStream to learn the
 * size, then again into the real stream. output and valueContext are mutable and unguarded, so an
 * instance serves one encoding at a time.
 */
package encoding.protobuf;

import data.json.MapEntryEncoder;
import encoders.DataEncoder;
import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ValueEncoderEntry;
import transport.IntValue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ProtobufDataEncoder implements DataEncoder {
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    public static final FieldDescriptor KEY_DESCRIPTOR;

    public static final FieldDescriptor VALUE_DESCRIPTOR;

    public static final MapEntryEncoder MAP_ENTRY_ENCODER;

    /**
     * One context is reused for every value-encoder call; encodeValue resets it each time.
     */
    public final ValueEncoderContext valueContext = new ValueEncoderContext(this);

    /**
     * Not final: encodeNested swaps in a CountingOutputStream while measuring and restores it
     * afterwards.
     */
    public OutputStream output;
    /**
     * Keyed by exact runtime class, so a subclass of a registered class is not matched.
     */
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final ObjectEncoder fallbackEncoder;

    static {
        // Map entries are encoded as nested messages with the key as field 1 and the value as
        // field 2, the protobuf map layout. Each descriptor's properties are copied into an
        // unmodifiable map.
        ProtobufImpl keyProtobuf = new ProtobufImpl(1);
        HashMap keyProperties = new HashMap<>();
        keyProperties.put(Protobuf.class, keyProtobuf);
        KEY_DESCRIPTOR = new FieldDescriptor("key", Collections.unmodifiableMap(new HashMap<>(keyProperties)));
        ProtobufImpl valueProtobuf = new ProtobufImpl(2);
        HashMap valueProperties = new HashMap<>();
        valueProperties.put(Protobuf.class, valueProtobuf);
        VALUE_DESCRIPTOR = new FieldDescriptor("value", Collections.unmodifiableMap(new HashMap<>(valueProperties)));
        MAP_ENTRY_ENCODER = new MapEntryEncoder(1);
    }

    public ProtobufDataEncoder(ByteArrayOutputStream output, HashMap objectEncoders, HashMap valueEncoders,
            ObjectEncoder fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Throws EncodingException when the descriptor carries no Protobuf entry, so every written
     * field needs one.
     */
    public static int getFieldTag(FieldDescriptor field) {
        Protobuf annotation =
                (Protobuf) field.properties.get(Protobuf.class);
        if (annotation == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        return annotation.tag();
    }

    @Override
    public DataEncoder add(FieldDescriptor field, Object value) throws IOException {

        // Both add and addLong pass skipDefault true, so zero, empty and false values at top level
        // are left out with no tag at all.
        encodeValue(field, value, true);


        return this;
    }

    @Override
    public DataEncoder addLong(FieldDescriptor field, long value) throws IOException {

        encodeLong(field, value, true);


        return this;
    }

    public void encodeInt(FieldDescriptor field, int value, boolean skipDefault)
            throws IOException {
        if (skipDefault && value == 0) {
            return;
        }

        Protobuf annotation =
                (Protobuf) field.properties.get(Protobuf.class);
        if (annotation == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }

        // tag << 3 leaves wire type 0 for both varint forms, and an encoding ordinal outside 0..2
        // writes nothing. Example: tag 2, zigzag, value -3 gives key 0x10, and (-6) ^ (-1) = 5, so
        // the bytes are 0x10 0x05.
        switch (annotation.intEncoding().ordinal()) {
            case 0: // plain varint
                writeVarint32(annotation.tag() << 3);
                writeVarint32(value);
                break;
            case 1: // zigzag varint
                writeVarint32(annotation.tag() << 3);
                writeVarint32((value << 1) ^ (value >> 31));
                break;
            case 2: // fixed 32-bit little-endian
                writeVarint32((annotation.tag() << 3) | 5);
                output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
                break;
        }
    }

    public void encodeLong(FieldDescriptor field, long value, boolean skipDefault)
            throws IOException {
        if (skipDefault && value == 0) {
            return;
        }

        Protobuf annotation =
                (Protobuf) field.properties.get(Protobuf.class);
        if (annotation == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }

        // Same layout as encodeInt with 64-bit values; the fixed form uses wire type 1 and eight
        // little-endian bytes. Zigzag maps -1 to 1 and 1 to 2, which keeps small negatives short.
        switch (annotation.intEncoding().ordinal()) {
            case 0: // plain varint
                writeVarint32(annotation.tag() << 3);
                writeVarint64(value);
                break;
            case 1: // zigzag varint
                writeVarint32(annotation.tag() << 3);
                writeVarint64((value << 1) ^ (value >> 63));
                break;
            case 2: // fixed 64-bit little-endian
                writeVarint32((annotation.tag() << 3) | 1);
                output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
                break;
        }
    }

    /**
     * Checks run in a fixed order; Double and Float are tested before Number, which would
     * otherwise truncate them through longValue.
     */
    public void encodeValue(FieldDescriptor field, Object value, boolean skipDefault)
            throws IOException {
        // Treat null object fields as default values:
        // - Omit from the message payload
        // - Omit from the encoded size
        if (value == null) {
            return;
        }

        if (value instanceof CharSequence) {

            CharSequence charSeq = (CharSequence) value;
            // Emptiness is judged in chars, but the length prefix counts UTF-8 bytes: "é" is one
            // char and two bytes.
            if (skipDefault && charSeq.length() == 0) {
                return;
            }

            // Example for tag 3 and "hi": key (3 << 3) | 2 = 0x1A, length 0x02, then the two
            // bytes.
            writeVarint32((getFieldTag(field) << 3) | 2);
            byte[] bytes = charSeq.toString().getBytes(UTF8_CHARSET);
            writeVarint32(bytes.length);
            output.write(bytes);
            return;
        }

        if (value instanceof Collection) {
            // Each element is written as its own field with the same tag, with skipDefault false
            // so zeros and empty strings still appear and the element count is kept.
            for (Object element : ((Collection<?>) value)) {
                encodeValue(field, element, false);
            }
            return;
        }

        if (value instanceof Map) {
            // Every entry becomes a nested message built by MAP_ENTRY_ENCODER, again without
            // skipping defaults.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                this.encodeNested(MAP_ENTRY_ENCODER, field, entry, false);
            }
            return;
        }

        // Special case for doubles
        if (value instanceof Double) {
            final double valDbl = ((Double) value).doubleValue();
            if (skipDefault && valDbl == 0.0) {
                return;
            }

            writeVarint32((getFieldTag(field) << 3) | 1);
            output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(valDbl).array());
            return;
        }

        // Special case for floats
        if (value instanceof Float) {
            final float valFlt = ((Float) value).floatValue();
            if (skipDefault && valFlt == 0.0) {
                return;
            }

            writeVarint32((getFieldTag(field) << 3) | 5);
            output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(valFlt).array());
            return;
        }

        // Special case for integers
        if (value instanceof Number) {
            // Integer, Long, Short and other Number types all go through encodeLong, so an int -1
            // under plain varint takes ten bytes.
            this.encodeLong(field, ((Number) value).longValue(), skipDefault);
            return;
        }

        // Special case for booleans
        if (value instanceof Boolean) {
            final boolean valBol = (boolean) value;
            this.encodeInt(field, valBol ? 1 : 0, skipDefault);
            return;
        }

        // Special case for byte arrays.
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            if (skipDefault && bytes.length == 0) {
                return;
            }

            writeVarint32((getFieldTag(field) << 3) | 2);
            writeVarint32(bytes.length);
            output.write(bytes);
            return;
        }

        ObjectEncoder encoder = (ObjectEncoder) this.objectEncoders.get(value.getClass());
        if (encoder != null) {
            encodeNested(encoder, field, value, skipDefault);
            return;
        }

        // Search for value encoder if there are no registered object encoder and append the result
        // to the message.
        final ValueEncoderEntry encoderEntry = (ValueEncoderEntry) this.valueEncoders.get(value.getClass());
        if (encoderEntry != null) {
            final ValueEncoderContext context = valueContext;
            // Resetting valueWritten lets the entry write one value; field and skipDefaults tell
            // the context where and how to write it.
            context.valueWritten = false;
            context.field = field;
            context.skipDefaults = skipDefault;
            encoderEntry.encode(value, context);
            return;
        }

        // Enum-like values are written by their number.
        if (value instanceof IntValue) {
            // These two pass skipDefault true whatever the caller gave, so a value numbered 0 is
            // omitted even inside a collection.
            encodeInt(field, ((IntValue) value).value, true);
        } else if (value instanceof Enum) {
            encodeInt(field, ((Enum<?>) value).ordinal(), true);
        } else {  // It's a message type
            encodeNested(fallbackEncoder, field, value, skipDefault);
        }
    }

    public void encodeNested(
            ObjectEncoder encoder, FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
        long size;
        // First pass only measures the nested message length.
        try (CountingOutputStream output = new CountingOutputStream()) {
            OutputStream originalOutput = this.output;
            this.output = output;
            try {
                encoder.encode(value, this);
            } finally {
                // Restored in finally so an exception from the encoder leaves the real stream in
                // place.
                this.output = originalOutput;
            }
            size = output.byteCount;
        }
        // A nested message that writes zero bytes is dropped entirely when skipDefault holds.
        if (skipDefault && size == 0) {
            return;
        }

        writeVarint32((getFieldTag(field) << 3) | 2);
        writeVarint64(size);
        // The encoder runs a second time, now into the real stream; it must write the same bytes
        // as in the measuring pass, since the length prefix already claims that size.
        encoder.encode(value, this);
    }

    /**
     * Emits seven bits per byte, low bits first, and sets 0x80 on every byte but the last.
     * Example: 300 gives 0xAC then 0x02. The unsigned shift makes a negative int end after five
     * bytes.
     */
    public void writeVarint32(int value) throws IOException {
        while ((value & ~0x7F) != 0) {
            output.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }

        output.write(value & 0x7F);
    }

    /**
     * Same scheme for 64 bits; the int cast keeps the low seven bits needed, and a negative long
     * takes ten bytes.
     */
    public void writeVarint64(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            output.write((((int) value) & 0x7F) | 0x80);
            value >>>= 7;
        }
        output.write(((int) value) & 0x7F);
    }
}
