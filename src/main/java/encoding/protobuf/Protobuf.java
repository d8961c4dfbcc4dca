package encoding.protobuf;

/**
 * Per-field setting: the wire tag, and how integers of that field are encoded.
 */
public @interface Protobuf {
    public int tag();

    public IntEncoding intEncoding() default IntEncoding.DEFAULT;
}
