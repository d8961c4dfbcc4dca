/*
 * Glide decoder that accepts a stream only when animation is not disabled and the header parsers
 * identify the data as GIF. It then reads the whole stream into memory and hands the bytes to
 * ByteBufferGifDecoder.
 */
package image.decode;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;
import com.bumptech.glide.load.resource.gif.GifOptions;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/**
 * A {@link ResourceDecoder} that decodes GIFs from input streams.
 */
public final class StreamGifDecoder implements ResourceDecoder {

    public final ArrayList parsers;
    public final ByteBufferGifDecoder decoder;
    public final ArrayPool arrayPool;

    public StreamGifDecoder(ArrayList parsers, ByteBufferGifDecoder decoder, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.decoder = decoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        // DISABLE_ANIMATION is checked first, so the stream header is not read at all when
        // animation is off.
        return !((Boolean) options.get(GifOptions.DISABLE_ANIMATION))
                && ImageHeaderParserUtils.getType(parsers, (InputStream) source, arrayPool)
                == ImageType.GIF;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) {
        byte[] data = null;
        InputStream sourceStream = (InputStream) source;
        // Reads in 16 KiB chunks into a buffer that starts at 16 KiB and grows as needed. For
        // example, a 40 KiB stream takes at least three reads that return data, then one that
        // returns -1.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(16 * 1024);
        try {
            byte[] buffer = new byte[16 * 1024];
            int n = 0;
            while ((n = sourceStream.read(buffer)) != -1) {
                bos.write(buffer, 0, n);
            }
            bos.flush();
            data = bos.toByteArray();
        } catch (IOException e) {
            // A read failure is logged only when the tag allows warnings. It yields a null result
            // rather than an exception, so the caller gets no resource.
            if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            data = null;
        }

        if (data == null) {
            return null;
        }
        return decoder.decode(ByteBuffer.wrap(data), width, height, options);
    }
}
