/*
 * Serialises object graphs to JSON through an Android JsonWriter and acts as the context that
 * custom encoders write into. encodeValue picks a strategy from each value's runtime type and
 * recurses into arrays, collections and maps. encodeField writes a name and then its value,
 * following ignoreNulls. Value encoders and the fallback encoder run between beginObject and
 * endObject, so they only add fields. Type encoders run bare and must write one complete value
 * themselves.
 */
package data.json;

import android.util.Base64;
import android.util.JsonWriter;

import encoding.EncodingException;
import encoding.FieldDescriptor;
import encoding.ObjectEncoderContext;
import encoding.TypeEncoder;
import encoding.ValueEncoder;
import encoding.ValueEncoderContext;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import util.BillingLogger;

/**
 * An {@link ObjectEncoderContext} and {@link ValueEncoderContext} that writes the encoded
 * values as JSON.
 */
public final class JsonEncoder implements ObjectEncoderContext, ValueEncoderContext {

    public final boolean active;
    public final JsonWriter writer;
    public final Map valueEncoders;
    public final Map typeEncoders;
    public final ValueEncoder fallbackEncoder;
    /**
     * When true, null fields are left out entirely; when false, they are written as explicit JSON
     * null.
     */
    public final boolean ignoreNulls;

    public JsonEncoder(
            BufferedWriter output,
            HashMap valueEncoders,
            HashMap typeEncoders,
            FallbackEncoder fallbackEncoder,
            boolean ignoreNulls) {
        this.active = true;
        this.writer = new JsonWriter(output);
        this.valueEncoders = valueEncoders;
        this.typeEncoders = typeEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNulls = ignoreNulls;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor name, Object value) throws IOException {
        // Delegates to encodeField, so the ignoreNulls rule applies to object-valued fields but
        // not to the long overload below.
        return encodeField(value, name.name);
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor name, long value) throws IOException {
        checkOpen();
        writer.name(name.name);
        checkOpen();
        writer.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext add(String value) throws IOException {
        checkOpen();
        writer.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext add(boolean value) throws IOException {
        checkOpen();
        writer.value(value);
        return this;
    }

    public final JsonEncoder encodeValue(Object valueParam) throws IOException {
        Object value = valueParam;
        if (value == null) {
            writer.nullValue();
        } else if (value instanceof Number) {
            // Boxed numbers are written in their toString form. JsonWriter rejects NaN or infinite
            // values unless it is lenient.
            writer.value((Number) value);
        } else if (value.getClass().isArray()) {
            if (value instanceof byte[]) {
                // Byte arrays become one Base64 string without line breaks rather than an array of
                // numbers; for example, the bytes 1, 2, 3 are written as "AQID".
                add(Base64.encodeToString((byte[]) value, Base64.NO_WRAP));
            } else {
                // Arrays of primitives cannot be cast to Object[].
                writer.beginArray();
                if (value instanceof int[]) {
                    for (int x : (int[]) value) {
                        writer.value(x);
                    }
                } else if (value instanceof long[]) {
                    for (long x : (long[]) value) {
                        checkOpen();
                        writer.value(x);
                    }
                } else if (value instanceof double[]) {
                    for (double x : (double[]) value) {
                        writer.value(x);
                    }
                } else if (value instanceof boolean[]) {
                    for (boolean x : (boolean[]) value) {
                        writer.value(x);
                    }
                } else if (value instanceof Number[]) {
                    // Number arrays and other object arrays recurse per element, so nested arrays,
                    // nulls and custom types inside them follow the same rules.
                    for (Number x : (Number[]) value) {
                        encodeValue(x);
                    }
                } else {
                    for (Object o : (Object[]) value) {
                        encodeValue(o);
                    }
                }
                writer.endArray();
            }
        } else if (value instanceof Collection) {
            writer.beginArray();
            for (Object element : (Collection) value) {
                encodeValue(element);
            }
            writer.endArray();
        } else if (value instanceof Map) {
            writer.beginObject();
            for (Map.Entry<?, ?> element : ((Map<?, ?>) value).entrySet()) {
                // Each key is cast to String one entry at a time. Entries already written stay in
                // the output when a later non-String key aborts the map with EncodingException.
                try {
                    String key = (String) element.getKey();
                    encodeField(element.getValue(), key);
                } catch (ClassCastException notString) {
                    Object key = element.getKey();
                    throw new EncodingException(
                            String.format(
                                    "Only String keys are currently supported in maps, got %s of type %s instead.",
                                    key, key.getClass()),
                            notString);
                }
            }
            writer.endObject();
        } else {
            // The lookup is by exact runtime class, so a subclass of a registered type does not
            // match and falls through to the next strategy.
            ValueEncoder encoder = (ValueEncoder) valueEncoders.get(value.getClass());
            if (encoder != null) {
                writer.beginObject();
                encoder.encode(value, this);
                writer.endObject();
            } else {
                TypeEncoder typeEncoder = (TypeEncoder) typeEncoders.get(value.getClass());
                if (typeEncoder != null) {
                    typeEncoder.encode(value, this);
                } else if (value instanceof Enum) {
                    // Enums with no registered encoder are written as their constant name string;
                    // for example, a constant RED becomes "RED".
                    add(((Enum) value).name());
                } else {
                    writer.beginObject();
                    fallbackEncoder.encode(value, this);
                    writer.endObject();
                }
            }
        }

        return this;
    }

    /**
     * With ignoreNulls true, encodeField(null, "a") writes nothing; with it false, the output
     * gains "a":null. Both paths call checkOpen before writing the name.
     */
    public final JsonEncoder encodeField(Object value, String fieldName) throws IOException {
        if (ignoreNulls) {
            if (value == null) {
                return this;
            }

            checkOpen();
            writer.name(fieldName);
            encodeValue(value);
        } else {
            checkOpen();
            writer.name(fieldName);
            if (value == null) {
                writer.nullValue();
            } else {
                encodeValue(value);
            }
        }
        return this;
    }

    /**
     * When the context is inactive this only logs through BillingLogger and does not throw, so the
     * write that follows still happens.
     */
    public final void checkOpen() {
        if (!active) {
            BillingLogger.log(
                    "Parent context used since this context was created. "
                            + "Cannot use this context anymore.");
        }
    }
}
