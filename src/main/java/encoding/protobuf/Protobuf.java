/*
 * Field annotation giving a protobuf tag and integer encoding, DEFAULT unless set.
 */
package encoding.protobuf;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

public @interface Protobuf {
    public int tag();

    public IntEncoding intEncoding() default IntEncoding.DEFAULT;
}
