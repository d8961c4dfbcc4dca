/*
 * Built-in-code instance of the Protobuf annotation that gives FieldDescriptors a tag without a
 * reflected annotation; its integer encoding is fixed at DEFAULT.
 */
package encoding.protobuf;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.lang.annotation.Annotation;

public final class ProtobufImpl implements Protobuf {
    public final int tag;

    public ProtobufImpl(int tag) {
        this.tag = tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return Protobuf.class;
    }

    @Override
    public int tag() {
        return this.tag;
    }

    @Override
    public IntEncoding intEncoding() {
        return IntEncoding.DEFAULT;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any Protobuf implementation compares equal when its tag matches and its encoding is
        // DEFAULT, since annotations compare by member values.
        if (other instanceof Protobuf) {
            Protobuf otherProtobuf = (Protobuf) other;

            return this.tag == otherProtobuf.tag()
                    && IntEncoding.DEFAULT.equals(otherProtobuf.intEncoding());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the tag and the DEFAULT encoding's hash, each XORed with a fixed constant, so
        // equal tags give equal hashes.
        return (tag ^ 0xde0d66) + (IntEncoding.DEFAULT.hashCode() ^ 0x79ad669e);
    }

    @Override
    public String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf("
                + "tag="
                + tag
                + "intEncoding="
                + IntEncoding.DEFAULT
                + ")";
    }
}
