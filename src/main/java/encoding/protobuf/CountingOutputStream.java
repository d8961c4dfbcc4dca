/*
 * Discards everything written and only counts bytes, which lets ProtobufDataEncoder measure a
 * nested message before writing it.
 */
package encoding.protobuf;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long byteCount = 0;

    @Override
    public void write(byte[] b) {
        byteCount += b.length;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        // off + len < 0 catches int overflow, e.g. off 1 with len Integer.MAX_VALUE.
        if (off < 0
                || off > b.length
                || len < 0
                || off + len > b.length
                || off + len < 0) {
            throw new IndexOutOfBoundsException();
        }

        byteCount += len;
    }

    @Override
    public void write(int b) {
        byteCount++;
    }
}
