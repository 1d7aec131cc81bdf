/*
 * Declares a buffered byte sink that is also a WritableByteChannel. Its write methods return the
 * sink itself, so calls can be chained. writeAll takes a Source and returns a long.
 */
package bytestream;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

import H0.h_2;

import okio.ByteString;

public interface BufferedSink extends Sink, WritableByteChannel {
    h_2 buffer();

    @Override // bytestream.Sink, java.io.Flushable
    void flush() throws IOException;

    BufferedSink write(ByteString byteString);

    BufferedSink write(byte[] bArr);

    BufferedSink write(byte[] bArr, int i, int i2);

    long writeAll(Source source);

    BufferedSink writeByte(int i);

    BufferedSink writeDecimalLong(long j2);

    BufferedSink writeInt(int i);

    BufferedSink writeLong(long j2);

    BufferedSink writeShort(int i);

    BufferedSink writeUtf8(String str);
}
